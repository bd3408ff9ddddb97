/*
 * Parses a JSON response string into a SimulatedInfoResponse; the constructor forwards the string,
 * and parse() converts it with fromJson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedInfoResponse;

public class SimulatedInfoParser extends TransResponseParser<SimulatedInfoResponse> {

    public SimulatedInfoParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SimulatedInfoResponse parse() {
        return fromJson(SimulatedInfoResponse.class);
    }
}
