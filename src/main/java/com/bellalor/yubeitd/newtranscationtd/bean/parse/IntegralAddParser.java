/*
 * Parses a JSON response string into an IntegralAddResponse; the constructor only passes the
 * string to the superclass, and parse() converts it through fromJson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.IntegralAddResponse;

public class IntegralAddParser extends TransResponseParser<IntegralAddResponse> {

    public IntegralAddParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public IntegralAddResponse parse() {
        return fromJson(IntegralAddResponse.class);
    }
}
