/*
 * Extends TransResponseBean with one body for the result of a transfer request, stored unchanged.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbOutInMoneyApplyResponse extends TransResponseBean {
    private SpdbResponseOutInMoneyApplyBody body;//": "申请银证转账",

    public SpdbResponseOutInMoneyApplyBody getBody() {
        return body;
    }

    public void setBody(SpdbResponseOutInMoneyApplyBody body) {
        this.body = body;
    }
}
