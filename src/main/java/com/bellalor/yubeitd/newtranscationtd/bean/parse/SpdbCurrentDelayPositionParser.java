/*
 * Parses a JSON response into SpdbCurrentDelayPositionResponse; the string is passed upward in the
 * constructor and converted when parse() calls fromJson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SpdbCurrentDelayPositionResponse;

public class SpdbCurrentDelayPositionParser extends TransResponseParser<SpdbCurrentDelayPositionResponse> {

    public SpdbCurrentDelayPositionParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SpdbCurrentDelayPositionResponse parse() {
        return fromJson(SpdbCurrentDelayPositionResponse.class);
    }
}
