/*
 * Converts a profit-chart JSON string into EAProfitChartResponse; the constructor only passes the
 * string up, and parse delegates to fromJson.
 */
package com.bellalor.yubeitd.ea.bean.parse;

import com.bellalor.yubeitd.common.parse.BaseResponseParser;
import com.bellalor.yubeitd.ea.bean.EAProfitChartResponse;

public class EAProfitChartParser extends
	BaseResponseParser<EAProfitChartResponse> {

    public EAProfitChartParser(String jsonString) {
	super(jsonString);
    }

    @Override
    public EAProfitChartResponse parse() {
	return fromJson(EAProfitChartResponse.class);
    }

}
