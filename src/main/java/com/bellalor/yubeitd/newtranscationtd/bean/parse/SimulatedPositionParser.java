/*
 * Turns a JSON response string into a SimulatedPositionResponse; the constructor only forwards the
 * string, and parse() converts it through fromJson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedPositionResponse;

public class SimulatedPositionParser extends TransResponseParser<SimulatedPositionResponse> {

    public SimulatedPositionParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SimulatedPositionResponse parse() {
        return fromJson(SimulatedPositionResponse.class);
    }
}
