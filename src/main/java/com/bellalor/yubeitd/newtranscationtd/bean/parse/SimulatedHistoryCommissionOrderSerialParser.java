/*
 * Maps a JSON response onto SimulatedHistoryCommissionOrderSerialResponse. The constructor hands
 * the string to the superclass, and decoding waits until parse() calls fromJson with this class.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedHistoryCommissionOrderSerialResponse;

public class SimulatedHistoryCommissionOrderSerialParser extends TransResponseParser<SimulatedHistoryCommissionOrderSerialResponse> {

    public SimulatedHistoryCommissionOrderSerialParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SimulatedHistoryCommissionOrderSerialResponse parse() {
        return fromJson(SimulatedHistoryCommissionOrderSerialResponse.class);
    }
}
