/*
 * Decodes a JSON response string into SimulatedEaOrderListResponse; the constructor stores nothing
 * itself, and parse() delegates to the inherited fromJson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedEaOrderListResponse;

public class SimulatedEaOrderListParser extends TransResponseParser<SimulatedEaOrderListResponse> {

    public SimulatedEaOrderListParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SimulatedEaOrderListResponse parse() {
        return fromJson(SimulatedEaOrderListResponse.class);
    }
}
