/*
 * Parses reply JSON into TransCurrentMoneyResponse via the base class Gson binding, giving null
 * rather than throwing on malformed text.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransCurrentMoneyResponse;

public class TransCurrentMoneyParser extends TransResponseParser<TransCurrentMoneyResponse> {

	public TransCurrentMoneyParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransCurrentMoneyResponse parse() {
		return fromJson(TransCurrentMoneyResponse.class);
	}
}
