/*
 * Extends TransResponseBean with a fee detail body field that plain accessors store and return.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransFeeDetailResponse extends TransResponseBean {
    private TransResponseFeeDetailBody body;

    public TransResponseFeeDetailBody getBody() {
        return body;
    }

    public void setBody(TransResponseFeeDetailBody body) {
        this.body = body;
    }
}
