/*
 * Maps a JSON response onto a SimulatedStopListResponse; the constructor forwards the string, and
 * decoding happens when parse() calls fromJson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedStopListResponse;

public class SimulatedStopListParser extends TransResponseParser<SimulatedStopListResponse> {

    public SimulatedStopListParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SimulatedStopListResponse parse() {
        return fromJson(SimulatedStopListResponse.class);
    }
}
