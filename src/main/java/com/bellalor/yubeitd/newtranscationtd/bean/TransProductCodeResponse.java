/*
 * Extends TransResponseBean with a product code body field that plain accessors store and return.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransProductCodeResponse extends TransResponseBean {
    private TransResponseProductCodeBody body;

    public TransResponseProductCodeBody getBody() {
        return body;
    }

    public void setBody(TransResponseProductCodeBody body) {
        this.body = body;
    }
}
