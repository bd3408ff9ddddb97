/*
 * Extends TransResponseBean with an exchange list body field, held by reference and returned
 * without checks or copying.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransExchangeListResponse  extends TransResponseBean{
    private TransResponseExchangeListBody body;

    public TransResponseExchangeListBody getBody() {
        return body;
    }

    public void setBody(TransResponseExchangeListBody body) {
        this.body = body;
    }
}
