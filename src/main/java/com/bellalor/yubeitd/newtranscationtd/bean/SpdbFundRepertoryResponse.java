/*
 * Extends TransResponseBean with one body for the fund balance carried forward, returned exactly
 * as last set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/***
 * 资金结存
 */
public class SpdbFundRepertoryResponse extends TransResponseBean {
    private SpdbResponseFundRepertoryBody body;//": "资金结存",

    public SpdbResponseFundRepertoryBody getBody() {
        return body;
    }

    public void setBody(SpdbResponseFundRepertoryBody body) {
        this.body = body;
    }
}
