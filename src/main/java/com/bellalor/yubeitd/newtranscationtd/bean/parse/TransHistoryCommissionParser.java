/*
 * Parses a reply string into TransHistoryCommissionResponse with the base class Gson helper, so a
 * JSON syntax error surfaces as a null result.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransHistoryCommissionResponse;

public class TransHistoryCommissionParser extends TransResponseParser<TransHistoryCommissionResponse> {

	public TransHistoryCommissionParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransHistoryCommissionResponse parse() {
		return fromJson(TransHistoryCommissionResponse.class);
	}
}
