/*
 * Pairs the inherited TransResponseBean fields with a typed trade status body; body is null until
 * setBody runs.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransTradeStatusResponse extends TransResponseBean{

    private TransResponseTradeStatusBody body;

    public TransResponseTradeStatusBody getBody() {
        return body;
    }

    public void setBody(TransResponseTradeStatusBody body) {
        this.body = body;
    }
}
