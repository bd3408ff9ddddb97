/*
 * Parses the reply string into TransUserTradeAccountResponse with the base Gson helper; malformed
 * text is printed and turned into a null result for the caller.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransUserTradeAccountResponse;

public class TransUserTradeAccountParser extends TransResponseParser<TransUserTradeAccountResponse> {

	public TransUserTradeAccountParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransUserTradeAccountResponse parse() {
		return fromJson(TransUserTradeAccountResponse.class);
	}
}
