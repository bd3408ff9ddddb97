/*
 * Wrapper that gives an event-trail report its outer body property, holding a
 * StatisticsEventRequestDataBody.
 */
package com.bellalor.yubeitd.statistics.bean;

public class StatisticsEventRequestData {

    private StatisticsEventRequestDataBody body;

    public StatisticsEventRequestDataBody getBody() {
        return body;
    }

    public void setBody(StatisticsEventRequestDataBody body) {
        this.body = body;
    }
}
