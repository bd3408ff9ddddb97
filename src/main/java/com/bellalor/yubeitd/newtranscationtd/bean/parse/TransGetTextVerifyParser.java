/*
 * Maps reply JSON onto TransGetTextVerifyResponse through the base fromJson, which prints the
 * error and returns null on malformed input.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransGetTextVerifyResponse;

public class TransGetTextVerifyParser extends TransResponseParser<TransGetTextVerifyResponse> {

	public TransGetTextVerifyParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransGetTextVerifyResponse parse() {
		return fromJson(TransGetTextVerifyResponse.class);
	}
}
