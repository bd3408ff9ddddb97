/*
 * Parses a JSON response string into a SpdbGetBalanceResponse; the constructor forwards it, and
 * parse() converts it with fromJson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SpdbGetBalanceResponse;

public class SpdbGetBalanceParser extends TransResponseParser<SpdbGetBalanceResponse> {

    public SpdbGetBalanceParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SpdbGetBalanceResponse parse() {
        return fromJson(SpdbGetBalanceResponse.class);
    }
}
