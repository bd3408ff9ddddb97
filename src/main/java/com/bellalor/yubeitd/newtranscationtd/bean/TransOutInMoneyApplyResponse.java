/*
 * Extends TransResponseBean with a money in/out application body field, held as set with no
 * checks.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransOutInMoneyApplyResponse extends TransResponseBean {
    private TransResponseOutInMoneyBody body;

    public TransResponseOutInMoneyBody getBody() {
        return body;
    }

    public void setBody(TransResponseOutInMoneyBody body) {
        this.body = body;
    }
}
