/*
 * Extends TransResponseBean with one body for the current trade list, stored as given and returned
 * unchanged.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbCurrentFinishOrderSerialResponse extends TransResponseBean {
    private SpdbResponseCurrentFinishOrderSerialBody body;//": "当前成交",

    public SpdbResponseCurrentFinishOrderSerialBody getBody() {
        return body;
    }

    public void setBody(SpdbResponseCurrentFinishOrderSerialBody body) {
        this.body = body;
    }
}
