/*
 * Parses a JSON string into an ExpressResponse by handing the string to the base parser and
 * mapping it onto that class with fromJson.
 */
package com.bellalor.yubeitd.news.bean.parse;

import com.bellalor.yubeitd.common.parse.BaseResponseParser;
import com.bellalor.yubeitd.news.bean.ExpressResponse;

public class ExpressParser extends BaseResponseParser<ExpressResponse> {
    public ExpressParser(String jsonString) {
        super(jsonString);
    }

    @Override
    public ExpressResponse parse() {
        return fromJson(ExpressResponse.class);
    }
}
