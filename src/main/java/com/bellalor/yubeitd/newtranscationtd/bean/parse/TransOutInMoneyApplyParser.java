/*
 * Parses a reply string into TransOutInMoneyApplyResponse with the inherited Gson helper;
 * malformed JSON is printed and turned into a null result.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransOutInMoneyApplyResponse;

public class TransOutInMoneyApplyParser extends TransResponseParser<TransOutInMoneyApplyResponse> {

	public TransOutInMoneyApplyParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransOutInMoneyApplyResponse parse() {
		return fromJson(TransOutInMoneyApplyResponse.class);
	}
}
