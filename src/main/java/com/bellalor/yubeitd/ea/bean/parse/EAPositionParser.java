/*
 * Parses the JSON string into an EAPositionResponse, whose data is a bare item list, through the
 * inherited fromJson.
 */
package com.bellalor.yubeitd.ea.bean.parse;

import com.bellalor.yubeitd.common.parse.BaseResponseParser;
import com.bellalor.yubeitd.ea.bean.EAPositionResponse;

public class EAPositionParser extends BaseResponseParser<EAPositionResponse> {

    public EAPositionParser(String jsonString) {
	super(jsonString);
    }

    @Override
    public EAPositionResponse parse() {
	return fromJson(EAPositionResponse.class);
    }

}
