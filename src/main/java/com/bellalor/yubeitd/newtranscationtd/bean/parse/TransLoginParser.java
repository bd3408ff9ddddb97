/*
 * Converts the reply JSON into TransLoginResponse through the shared Gson binding, returning null
 * when the text is not valid JSON.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransLoginResponse;

public class TransLoginParser extends TransResponseParser<TransLoginResponse> {

	public TransLoginParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransLoginResponse parse() {
		return fromJson(TransLoginResponse.class);
	}
}
