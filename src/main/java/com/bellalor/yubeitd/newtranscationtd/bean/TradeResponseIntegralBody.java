/*
 * Holds the integral info object as the only content of the integral response body.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TradeResponseIntegralBody {
    private TradeResponseIntegralInfo info;

    public TradeResponseIntegralInfo getInfo() {
        return info;
    }

    public void setInfo(TradeResponseIntegralInfo info) {
        this.info = info;
    }
}
