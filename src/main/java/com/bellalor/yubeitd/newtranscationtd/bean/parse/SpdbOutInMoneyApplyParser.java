/*
 * Binds a reply JSON string to SpdbOutInMoneyApplyResponse through the inherited Gson fromJson,
 * which yields null when Gson reports a syntax error.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SpdbOutInMoneyApplyResponse;

public class SpdbOutInMoneyApplyParser extends TransResponseParser<SpdbOutInMoneyApplyResponse> {

	public SpdbOutInMoneyApplyParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public SpdbOutInMoneyApplyResponse parse() {
		return fromJson(SpdbOutInMoneyApplyResponse.class);
	}
}
