/*
 * Converts reply JSON into TransProductCodeResponse via the shared Gson binding, returning null
 * rather than throwing on a syntax error.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransProductCodeResponse;

public class TransProductCodeParser extends TransResponseParser<TransProductCodeResponse> {

	public TransProductCodeParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransProductCodeResponse parse() {
		return fromJson(TransProductCodeResponse.class);
	}
}
