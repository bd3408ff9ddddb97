/*
 * Extends TransResponseBean with a body field that holds current commission order serial data,
 * stored and returned without checks.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransCurrentCommissionOrderSerialResponse extends TransResponseBean {
    private TransResponseCurrentCommissionOrderSerialBody body;

    public TransResponseCurrentCommissionOrderSerialBody getBody() {
        return body;
    }

    public void setBody(TransResponseCurrentCommissionOrderSerialBody body) {
        this.body = body;
    }
}
