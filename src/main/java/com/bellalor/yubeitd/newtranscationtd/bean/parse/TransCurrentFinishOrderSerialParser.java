/*
 * Maps reply JSON onto TransCurrentFinishOrderSerialResponse through the inherited fromJson; a
 * Gson syntax error is printed and turned into a null result.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransCurrentFinishOrderSerialResponse;

public class TransCurrentFinishOrderSerialParser extends TransResponseParser<TransCurrentFinishOrderSerialResponse> {

	public TransCurrentFinishOrderSerialParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransCurrentFinishOrderSerialResponse parse() {
		return fromJson(TransCurrentFinishOrderSerialResponse.class);
	}
}
