/*
 * Maps reply JSON onto TransUserRateResponse via the inherited fromJson, so callers test for null
 * when Gson reports a syntax error.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransUserRateResponse;

public class TransUserRateParser extends TransResponseParser<TransUserRateResponse> {

	public TransUserRateParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransUserRateResponse parse() {
		return fromJson(TransUserRateResponse.class);
	}
}
