/*
 * Extends TransResponseBean with one body for bank deposits and withdrawals, returned as last set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbInterBankChargeMoneyResponse extends TransResponseBean {
    private SpdbResponseInterBankChargeMoneyBody body;//": "银行出入金"

    public SpdbResponseInterBankChargeMoneyBody getBody() {
        return body;
    }

    public void setBody(SpdbResponseInterBankChargeMoneyBody body) {
        this.body = body;
    }
}
