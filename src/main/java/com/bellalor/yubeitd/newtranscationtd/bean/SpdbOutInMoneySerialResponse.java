/*
 * Adds a single SpdbResponseOutInMoneySerialBody to TransResponseBean, stored and returned
 * unchanged.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbOutInMoneySerialResponse extends TransResponseBean {
    private SpdbResponseOutInMoneySerialBody body;

    public SpdbResponseOutInMoneySerialBody getBody() {
        return body;
    }

    public void setBody(SpdbResponseOutInMoneySerialBody body) {
        this.body = body;
    }
}
