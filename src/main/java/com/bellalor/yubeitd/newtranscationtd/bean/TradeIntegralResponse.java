/*
 * Extends TransResponseBean with a typed body field that holds the integral result body, set and
 * read through plain accessors.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TradeIntegralResponse extends TransResponseBean {
    private TradeResponseIntegralBody body;

    public TradeResponseIntegralBody getBody() {
        return body;
    }

    public void setBody(TradeResponseIntegralBody body) {
        this.body = body;
    }
}
