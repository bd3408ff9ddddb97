/*
 * Decodes a JSON response into a SpdbFundRepertoryResponse; the constructor hands the string to
 * the superclass, and parse() calls fromJson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SpdbFundRepertoryResponse;

public class SpdbFundRepertoryParser extends TransResponseParser<SpdbFundRepertoryResponse> {

    public SpdbFundRepertoryParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SpdbFundRepertoryResponse parse() {
        return fromJson(SpdbFundRepertoryResponse.class);
    }
}
