/*
 * Converts the reply JSON into a TransCurrentDelayPositionResponse with the base Gson helper,
 * which answers null when the text cannot be parsed.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TransCurrentDelayPositionResponse;

public class TransCurrentDelayPositionParser extends TransResponseParser<TransCurrentDelayPositionResponse> {

	public TransCurrentDelayPositionParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TransCurrentDelayPositionResponse parse() {
		return fromJson(TransCurrentDelayPositionResponse.class);
	}
}
