/*
 * Wraps a MarketingPushMessageClickRequestBody as the single body property of a push-message click
 * report; body stays null until set.
 */
package com.bellalor.yubeitd.statistics.bean;

/**
 * Description 营销消息点击上报请求数据
 */
public class MarketingPushMessageClickRequestData {
    private MarketingPushMessageClickRequestBody body;

    public MarketingPushMessageClickRequestBody getBody() {
        return body;
    }

    public void setBody(MarketingPushMessageClickRequestBody body) {
        this.body = body;
    }
}
