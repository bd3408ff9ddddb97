/*
 * Extends TransResponseBean with a body field for current finished order serial data, which stays
 * null until setBody is called.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransCurrentFinishOrderSerialResponse extends TransResponseBean {
    private TransResponseCurrentFinishOrderSerialBody body;

    public TransResponseCurrentFinishOrderSerialBody getBody() {
        return body;
    }

    public void setBody(TransResponseCurrentFinishOrderSerialBody body) {
        this.body = body;
    }
}
