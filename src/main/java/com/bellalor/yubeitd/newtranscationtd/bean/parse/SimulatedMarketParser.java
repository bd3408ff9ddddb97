/*
 * Parses a JSON response into a SimulatedMarketResponse; the string is forwarded in the
 * constructor and converted by fromJson in parse().
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedMarketResponse;

public class SimulatedMarketParser extends TransResponseParser<SimulatedMarketResponse> {

    public SimulatedMarketParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SimulatedMarketResponse parse() {
        return fromJson(SimulatedMarketResponse.class);
    }
}
