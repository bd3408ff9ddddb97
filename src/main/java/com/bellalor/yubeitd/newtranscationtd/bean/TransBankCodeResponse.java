/*
 * Extends TransResponseBean with a bank-code body field that is only stored and returned, never
 * checked.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransBankCodeResponse extends TransResponseBean {
    private TransResponseBankCodeBody body;

    public void setBody(TransResponseBankCodeBody body) {
        this.body = body;
    }

    public TransResponseBankCodeBody getBody() {
        return body;
    }
}
