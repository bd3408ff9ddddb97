/*
 * Extends TransResponseBean with a body field of type TransResponseHistoryComissionBody, set and
 * read through plain accessors.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransHistoryCommissionResponse extends TransResponseBean {
    private TransResponseHistoryComissionBody body;

    public TransResponseHistoryComissionBody getBody() {
        return body;
    }

    public void setBody(TransResponseHistoryComissionBody body) {
        this.body = body;
    }
}
