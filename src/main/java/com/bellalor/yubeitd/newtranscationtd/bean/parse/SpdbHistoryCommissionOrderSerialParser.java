/*
 * Maps a JSON response string onto SpdbHistoryCommissionOrderSerialResponse. The constructor only
 * forwards the string, and parse() does the conversion through the inherited fromJson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SpdbHistoryCommissionOrderSerialResponse;

public class SpdbHistoryCommissionOrderSerialParser extends TransResponseParser<SpdbHistoryCommissionOrderSerialResponse> {

    public SpdbHistoryCommissionOrderSerialParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SpdbHistoryCommissionOrderSerialResponse parse() {
        return fromJson(SpdbHistoryCommissionOrderSerialResponse.class);
    }
}
