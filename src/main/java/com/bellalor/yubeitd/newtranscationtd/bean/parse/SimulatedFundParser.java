/*
 * Parses a JSON response into a SimulatedFundResponse; the constructor passes the string upward,
 * and parse() converts it with fromJson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedFundResponse;

public class SimulatedFundParser extends TransResponseParser<SimulatedFundResponse> {

    public SimulatedFundParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SimulatedFundResponse parse() {
        return fromJson(SimulatedFundResponse.class);
    }
}
