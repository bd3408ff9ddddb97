/*
 * Decodes a JSON response into a SimulatedInfoUserIdResponse; the constructor passes the string to
 * the superclass, and parse() calls fromJson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedInfoUserIdResponse;

public class SimulatedInfoUserIdParser extends TransResponseParser<SimulatedInfoUserIdResponse> {

    public SimulatedInfoUserIdParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SimulatedInfoUserIdResponse parse() {
        return fromJson(SimulatedInfoUserIdResponse.class);
    }
}
