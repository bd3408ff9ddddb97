/*
 * Converts a JSON response string into SpdbCurrentCommisionOrderSerialResponse. The constructor
 * only hands the string to the superclass; parse() decodes it through the inherited fromJson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SpdbCurrentCommisionOrderSerialResponse;

public class SpdbCurrentCommisionOrderSerialParser extends TransResponseParser<SpdbCurrentCommisionOrderSerialResponse> {

    public SpdbCurrentCommisionOrderSerialParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SpdbCurrentCommisionOrderSerialResponse parse() {
        return fromJson(SpdbCurrentCommisionOrderSerialResponse.class);
    }
}
