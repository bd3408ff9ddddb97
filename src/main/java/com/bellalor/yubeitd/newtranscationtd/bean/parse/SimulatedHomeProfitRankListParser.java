/*
 * Turns a JSON response into a SimulatedHomeProfitRankListResponse; the string goes to the
 * superclass constructor, and parse() decodes it through fromJson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedHomeProfitRankListResponse;

public class SimulatedHomeProfitRankListParser extends TransResponseParser<SimulatedHomeProfitRankListResponse> {

    public SimulatedHomeProfitRankListParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SimulatedHomeProfitRankListResponse parse() {
        return fromJson(SimulatedHomeProfitRankListResponse.class);
    }
}
