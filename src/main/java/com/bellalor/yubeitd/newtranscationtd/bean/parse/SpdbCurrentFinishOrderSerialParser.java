/*
 * Turns a JSON response string into SpdbCurrentFinishOrderSerialResponse; the constructor forwards
 * the string, and parse() performs the conversion with fromJson and this class.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SpdbCurrentFinishOrderSerialResponse;

public class SpdbCurrentFinishOrderSerialParser extends TransResponseParser<SpdbCurrentFinishOrderSerialResponse> {

    public SpdbCurrentFinishOrderSerialParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SpdbCurrentFinishOrderSerialResponse parse() {
        return fromJson(SpdbCurrentFinishOrderSerialResponse.class);
    }
}
