/*
 * Extends TransResponseBean with one body for the historical trade list, returned exactly as
 * stored.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbHistoryFinishOrderSerialResponse extends TransResponseBean {
    private SpdbResponseHistoryFinishOrderSerialBody body;//": "历史成交"

    public SpdbResponseHistoryFinishOrderSerialBody getBody() {
        return body;
    }

    public void setBody(SpdbResponseHistoryFinishOrderSerialBody body) {
        this.body = body;
    }
}
