/*
 * Binds the JSON string given at construction to a GoldSilverFiveMinutesResponse using the base
 * class's fromJson.
 */
package com.bellalor.yubeitd.common.parse;

import com.bellalor.yubeitd.bean.GoldSilverFiveMinutesResponse;

public class GoldSilverFiveMinutesParser extends
        BaseResponseParser<GoldSilverFiveMinutesResponse> {

    public GoldSilverFiveMinutesParser(String jsonString) {
        super(jsonString);
    }

	@Override
	public GoldSilverFiveMinutesResponse parse() {
		return fromJson(GoldSilverFiveMinutesResponse.class);
	}

}
