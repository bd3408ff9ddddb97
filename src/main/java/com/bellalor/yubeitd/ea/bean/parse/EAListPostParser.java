/*
 * Parses a list-post JSON string into EAListPostResponse by giving that class to the inherited
 * fromJson; construct with the string, then call parse.
 */
package com.bellalor.yubeitd.ea.bean.parse;

import com.bellalor.yubeitd.common.parse.BaseResponseParser;
import com.bellalor.yubeitd.ea.bean.EAListPostResponse;

public class EAListPostParser extends BaseResponseParser<EAListPostResponse> {

    public EAListPostParser(String jsonString) {
	super(jsonString);
    }

    @Override
    public EAListPostResponse parse() {
	return fromJson(EAListPostResponse.class);
    }

}
