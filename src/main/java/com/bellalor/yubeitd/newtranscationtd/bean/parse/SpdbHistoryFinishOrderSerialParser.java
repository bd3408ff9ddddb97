/*
 * Parses a JSON response into SpdbHistoryFinishOrderSerialResponse; the constructor hands the
 * string upward, and parse() converts it by calling fromJson with that class.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SpdbHistoryFinishOrderSerialResponse;

public class SpdbHistoryFinishOrderSerialParser extends TransResponseParser<SpdbHistoryFinishOrderSerialResponse> {

    public SpdbHistoryFinishOrderSerialParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SpdbHistoryFinishOrderSerialResponse parse() {
        return fromJson(SpdbHistoryFinishOrderSerialResponse.class);
    }
}
