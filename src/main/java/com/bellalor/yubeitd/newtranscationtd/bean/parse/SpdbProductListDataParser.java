/*
 * Maps reply JSON onto SpdbProductListDataResponse via the base fromJson, so callers must test the
 * parsed result for null on bad JSON.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SpdbProductListDataResponse;

public class SpdbProductListDataParser extends TransResponseParser<SpdbProductListDataResponse> {

	public SpdbProductListDataParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public SpdbProductListDataResponse parse() {
		return fromJson(SpdbProductListDataResponse.class);
	}
}
