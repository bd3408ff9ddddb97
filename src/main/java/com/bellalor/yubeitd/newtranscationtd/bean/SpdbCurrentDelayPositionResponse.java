/*
 * Extends TransResponseBean with a single body of type SpdbResponseCurrentDelayPositionBody, which
 * is null until the setter runs.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbCurrentDelayPositionResponse extends TransResponseBean {
    private SpdbResponseCurrentDelayPositionBody body;

    public SpdbResponseCurrentDelayPositionBody getBody() {
        return body;
    }

    public void setBody(SpdbResponseCurrentDelayPositionBody body) {
        this.body = body;
    }
}
