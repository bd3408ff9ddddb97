/*
 * Decodes a JSON response string into SpdbInterBankChargeMoneyResponse; the constructor passes the
 * string to the superclass, and parse() converts it through fromJson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SpdbInterBankChargeMoneyResponse;

public class SpdbInterBankChargeMoneyParser extends TransResponseParser<SpdbInterBankChargeMoneyResponse> {

    public SpdbInterBankChargeMoneyParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SpdbInterBankChargeMoneyResponse parse() {
        return fromJson(SpdbInterBankChargeMoneyResponse.class);
    }
}
