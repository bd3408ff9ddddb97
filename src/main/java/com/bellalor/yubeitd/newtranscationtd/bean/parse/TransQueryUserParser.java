/*
 * Parses the reply string into TransQueryUserResponse with the base Gson helper, which yields null
 * when the JSON syntax is rejected.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransQueryUserResponse;

public class TransQueryUserParser extends TransResponseParser<TransQueryUserResponse> {

	public TransQueryUserParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransQueryUserResponse parse() {
		return fromJson(TransQueryUserResponse.class);
	}
}
