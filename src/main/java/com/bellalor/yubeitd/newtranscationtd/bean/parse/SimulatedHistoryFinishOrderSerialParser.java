/*
 * Converts a JSON response string into SimulatedHistoryFinishOrderSerialResponse. The constructor
 * only forwards the string; parse() performs the conversion through the inherited fromJson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedHistoryFinishOrderSerialResponse;

public class SimulatedHistoryFinishOrderSerialParser extends TransResponseParser<SimulatedHistoryFinishOrderSerialResponse> {

    public SimulatedHistoryFinishOrderSerialParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SimulatedHistoryFinishOrderSerialResponse parse() {
        return fromJson(SimulatedHistoryFinishOrderSerialResponse.class);
    }
}
