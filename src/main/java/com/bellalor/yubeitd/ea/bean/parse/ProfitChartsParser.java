/*
 * Builds a ProfitChartsResponse, which extends ReturnValueBean rather than EABaseResponse, from
 * the JSON string through the inherited fromJson.
 */
package com.bellalor.yubeitd.ea.bean.parse;

import com.bellalor.yubeitd.common.parse.BaseResponseParser;
import com.bellalor.yubeitd.ea.bean.ProfitChartsResponse;

public class ProfitChartsParser extends BaseResponseParser<ProfitChartsResponse> {

    public ProfitChartsParser(String jsonString) {
	super(jsonString);
    }

    @Override
    public ProfitChartsResponse parse() {
	return fromJson(ProfitChartsResponse.class);
    }

}
