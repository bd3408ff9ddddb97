/*
 * Adds a single SpdbResponseGetBalanceBody to TransResponseBean; the body is null until set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbGetBalanceResponse extends TransResponseBean {
    private SpdbResponseGetBalanceBody body;

    public SpdbResponseGetBalanceBody getBody() {
        return body;
    }

    public void setBody(SpdbResponseGetBalanceBody body) {
        this.body = body;
    }
}
