/*
 * Extends TransResponseBean with a body field of type TransResponseVarietyCodeBody, stored and
 * returned by plain accessors.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransGetTextVerifyResponse extends TransResponseBean {
    private TransResponseVarietyCodeBody body;

    public TransResponseVarietyCodeBody getBody() {
        return body;
    }

    public void setBody(TransResponseVarietyCodeBody body) {
        this.body = body;
    }
}
