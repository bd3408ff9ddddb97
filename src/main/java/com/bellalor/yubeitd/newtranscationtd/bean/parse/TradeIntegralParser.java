/*
 * Parses a reply string into TradeIntegralResponse through the base Gson binding, returning null
 * when the JSON fails to parse.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.TradeIntegralResponse;

public class TradeIntegralParser extends TransResponseParser<TradeIntegralResponse> {

	public TradeIntegralParser(String jsonStr) {
		super(jsonStr);
	}

	@Override
	public TradeIntegralResponse parse() {
		return fromJson(TradeIntegralResponse.class);
	}
}
