/*
 * Wrapper that gives a page-trail report its outer body property, holding a
 * StatisticsPageRequestDataBody.
 */
package com.bellalor.yubeitd.statistics.bean;

public class StatisticsPageRequestData {

    private StatisticsPageRequestDataBody body;

    public StatisticsPageRequestDataBody getBody() {
        return body;
    }

    public void setBody(StatisticsPageRequestDataBody body) {
        this.body = body;
    }
}
