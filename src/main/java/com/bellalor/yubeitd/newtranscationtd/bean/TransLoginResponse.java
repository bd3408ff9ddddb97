/*
 * Extends TransResponseBean with a login body field that the accessors only assign and return.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransLoginResponse extends TransResponseBean {
    private TransResponseLoginBody body;

    public TransResponseLoginBody getBody() {
        return body;
    }

    public void setBody(TransResponseLoginBody body) {
        this.body = body;
    }
}
