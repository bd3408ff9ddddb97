/*
 * Binds reply JSON to TransHistoryFinishResponse via the inherited fromJson; callers get null
 * instead of an exception when parsing fails.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransHistoryFinishResponse;

public class TransHistoryFinishParser extends TransResponseParser<TransHistoryFinishResponse> {

	public TransHistoryFinishParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransHistoryFinishResponse parse() {
		return fromJson(TransHistoryFinishResponse.class);
	}
}
