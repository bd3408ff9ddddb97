/*
 * Converts a JSON response string into a SimulatedOpenResponse; the constructor hands the string
 * upward, and parse() decodes it with fromJson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedOpenResponse;

public class SimulatedOpenParser extends TransResponseParser<SimulatedOpenResponse> {

    public SimulatedOpenParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SimulatedOpenResponse parse() {
        return fromJson(SimulatedOpenResponse.class);
    }
}
