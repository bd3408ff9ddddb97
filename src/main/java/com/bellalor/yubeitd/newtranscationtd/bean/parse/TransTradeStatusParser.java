/*
 * Parses a reply string into TransTradeStatusResponse with the inherited Gson helper, answering
 * null instead of throwing on malformed JSON.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransTradeStatusResponse;

public class TransTradeStatusParser extends TransResponseParser<TransTradeStatusResponse> {

	public TransTradeStatusParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransTradeStatusResponse parse() {
		return fromJson(TransTradeStatusResponse.class);
	}
}
