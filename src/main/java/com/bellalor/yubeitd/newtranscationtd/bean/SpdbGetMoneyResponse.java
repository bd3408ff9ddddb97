/*
 * Extends TransResponseBean with one body for fund movements, returned exactly as stored.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbGetMoneyResponse extends TransResponseBean {
    private SpdbResponseGetMoneyBody body;//": "资金出入",

    public SpdbResponseGetMoneyBody getBody() {
        return body;
    }

    public void setBody(SpdbResponseGetMoneyBody body) {
        this.body = body;
    }
}
