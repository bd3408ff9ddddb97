/*
 * Converts a JSON response string into SimulatedCurrentFinishOrderSerialResponse. The constructor
 * only passes the string on to the superclass; parse() does the work through fromJson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedCurrentFinishOrderSerialResponse;

public class SimulatedCurrentFinishOrderSerialParser extends TransResponseParser<SimulatedCurrentFinishOrderSerialResponse> {

    public SimulatedCurrentFinishOrderSerialParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SimulatedCurrentFinishOrderSerialResponse parse() {
        return fromJson(SimulatedCurrentFinishOrderSerialResponse.class);
    }
}
