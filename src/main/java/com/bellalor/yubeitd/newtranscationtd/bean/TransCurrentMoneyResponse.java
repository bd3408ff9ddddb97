/*
 * Extends TransResponseBean with a body field for current money data, kept and returned exactly as
 * set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransCurrentMoneyResponse extends TransResponseBean {
    private TransResponseCurrentMoneyBody body;

    public TransResponseCurrentMoneyBody getBody() {
        return body;
    }

    public void setBody(TransResponseCurrentMoneyBody body) {
        this.body = body;
    }
}
