/*
 * Turns the reply JSON into a SpdbOutInMoneySerialResponse with the shared Gson binding of the
 * base parser; a syntax error gives null instead.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SpdbOutInMoneySerialResponse;

public class SpdbOutInMoneySerialParser extends TransResponseParser<SpdbOutInMoneySerialResponse> {

	public SpdbOutInMoneySerialParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public SpdbOutInMoneySerialResponse parse() {
		return fromJson(SpdbOutInMoneySerialResponse.class);
	}
}
