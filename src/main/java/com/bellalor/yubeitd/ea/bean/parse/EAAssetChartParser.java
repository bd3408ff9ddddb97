/*
 * Turns the JSON string handed to the base constructor into an EAAssetChartResponse; parse passes
 * that class to the inherited fromJson and returns its result.
 */
package com.bellalor.yubeitd.ea.bean.parse;

import com.bellalor.yubeitd.common.parse.BaseResponseParser;
import com.bellalor.yubeitd.ea.bean.EAAssetChartResponse;

public class EAAssetChartParser extends
	BaseResponseParser<EAAssetChartResponse> {

    public EAAssetChartParser(String jsonString) {
	super(jsonString);
    }

    @Override
    public EAAssetChartResponse parse() {
	return fromJson(EAAssetChartResponse.class);
    }
}
