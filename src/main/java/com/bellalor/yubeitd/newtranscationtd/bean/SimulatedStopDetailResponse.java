/*
 * Extends TransResponseBean with a single body holding one stop detail, stored and returned
 * unchanged.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedStopDetailResponse extends TransResponseBean {

    private SimulatedResponseStopDetail body;

    public SimulatedResponseStopDetail getBody() {
        return body;
    }

    public void setBody(SimulatedResponseStopDetail body) {
        this.body = body;
    }
}
