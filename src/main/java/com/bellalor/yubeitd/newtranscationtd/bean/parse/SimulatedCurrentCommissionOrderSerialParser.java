/*
 * Maps a JSON response onto SimulatedCurrentCommissionOrderSerialResponse. The constructor hands
 * the string to the superclass, and conversion happens only when parse() calls fromJson with that
 * class.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedCurrentCommissionOrderSerialResponse;

public class SimulatedCurrentCommissionOrderSerialParser extends TransResponseParser<SimulatedCurrentCommissionOrderSerialResponse> {

    public SimulatedCurrentCommissionOrderSerialParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SimulatedCurrentCommissionOrderSerialResponse parse() {
        return fromJson(SimulatedCurrentCommissionOrderSerialResponse.class);
    }
}
