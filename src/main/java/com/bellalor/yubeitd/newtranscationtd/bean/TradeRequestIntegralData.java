/*
 * Carries one integral request body as the only field of a request payload, with plain accessors.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TradeRequestIntegralData {
    private TradeRequestIntegralBody body;

    public TradeRequestIntegralBody getBody() {
        return body;
    }

    public void setBody(TradeRequestIntegralBody body) {
        this.body = body;
    }
}
