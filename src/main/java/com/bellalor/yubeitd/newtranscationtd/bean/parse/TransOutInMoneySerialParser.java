/*
 * Binds reply JSON to TransOutInMoneySerialResponse through the base class fromJson, so the caller
 * must handle null when the text fails to parse.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransOutInMoneySerialResponse;

public class TransOutInMoneySerialParser extends TransResponseParser<TransOutInMoneySerialResponse> {

	public TransOutInMoneySerialParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransOutInMoneySerialResponse parse() {
		return fromJson(TransOutInMoneySerialResponse.class);
	}
}
