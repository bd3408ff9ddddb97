/*
 * Binds a reply string to TransExchangeListResponse through the shared fromJson helper, which
 * returns null when Gson rejects the JSON syntax.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransExchangeListResponse;

public class TransExchangeListParser extends TransResponseParser<TransExchangeListResponse> {

	public TransExchangeListParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransExchangeListResponse parse() {
		return fromJson(TransExchangeListResponse.class);
	}
}
