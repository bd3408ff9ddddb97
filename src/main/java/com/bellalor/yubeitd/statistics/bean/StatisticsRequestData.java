/*
 * Wrapper whose body is typed as the base StatisticsRequestDataBody, so it accepts an instance of
 * any subclass.
 */
package com.bellalor.yubeitd.statistics.bean;

public class StatisticsRequestData {

    private StatisticsRequestDataBody body;

    public StatisticsRequestDataBody getBody() {
        return body;
    }

    public void setBody(StatisticsRequestDataBody body) {
        this.body = body;
    }
}
