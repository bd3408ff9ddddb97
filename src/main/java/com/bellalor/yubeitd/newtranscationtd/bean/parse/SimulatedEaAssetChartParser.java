/*
 * Turns a JSON response into a SimulatedEaAssetChartResponse; the string goes to the superclass
 * constructor and is decoded when parse() calls fromJson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedEaAssetChartResponse;

public class SimulatedEaAssetChartParser extends TransResponseParser<SimulatedEaAssetChartResponse> {

    public SimulatedEaAssetChartParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SimulatedEaAssetChartResponse parse() {
        return fromJson(SimulatedEaAssetChartResponse.class);
    }
}
