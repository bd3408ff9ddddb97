/*
 * Extends TransResponseBean with a body field for current delay position data; the accessors only
 * assign and return it.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransCurrentDelayPositionResponse extends TransResponseBean {
    private TransResponseCurrentDelayPositionBody body;

    public TransResponseCurrentDelayPositionBody getBody() {
        return body;
    }

    public void setBody(TransResponseCurrentDelayPositionBody body) {
        this.body = body;
    }
}
