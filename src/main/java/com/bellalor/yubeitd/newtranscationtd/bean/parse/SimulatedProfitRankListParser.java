/*
 * Decodes a JSON response string into SimulatedProfitRankListResponse; the constructor passes the
 * string to the superclass, and parse() does the conversion via fromJson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedProfitRankListResponse;

public class SimulatedProfitRankListParser extends TransResponseParser<SimulatedProfitRankListResponse> {

    public SimulatedProfitRankListParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SimulatedProfitRankListResponse parse() {
        return fromJson(SimulatedProfitRankListResponse.class);
    }
}
