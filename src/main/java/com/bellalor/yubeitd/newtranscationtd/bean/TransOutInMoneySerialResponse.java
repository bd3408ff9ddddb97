/*
 * Extends TransResponseBean with a money in/out serial body field, which reads null until setBody
 * runs.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransOutInMoneySerialResponse extends TransResponseBean {
    private TransResponseOutInMoneySerialBody body;

    public TransResponseOutInMoneySerialBody getBody() {
        return body;
    }

    public void setBody(TransResponseOutInMoneySerialBody body) {
        this.body = body;
    }
}
