/*
 * Converts a JSON response into a SpdbGetMoneyResponse; the string goes to the superclass, and
 * parse() decodes it via fromJson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SpdbGetMoneyResponse;

public class SpdbGetMoneyParser extends TransResponseParser<SpdbGetMoneyResponse> {

    public SpdbGetMoneyParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SpdbGetMoneyResponse parse() {
        return fromJson(SpdbGetMoneyResponse.class);
    }
}
