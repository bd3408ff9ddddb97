/*
 * Extends TransResponseBean with a query user body field, kept and returned exactly as it was set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransQueryUserResponse extends TransResponseBean {
    private TransResponseQueryUserBody body;

    public TransResponseQueryUserBody getBody() {
        return body;
    }

    public void setBody(TransResponseQueryUserBody body) {
        this.body = body;
    }
}
