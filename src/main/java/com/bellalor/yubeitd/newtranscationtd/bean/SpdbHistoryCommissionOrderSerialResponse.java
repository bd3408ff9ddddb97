/*
 * Extends TransResponseBean with one body for the historical order list, which holds whatever the
 * setter last stored.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbHistoryCommissionOrderSerialResponse extends TransResponseBean {
    private SpdbResponseHistoryCommissionOrderSerialBody body;//": "历史委托"

    public SpdbResponseHistoryCommissionOrderSerialBody getBody() {
        return body;
    }

    public void setBody(SpdbResponseHistoryCommissionOrderSerialBody body) {
        this.body = body;
    }
}
