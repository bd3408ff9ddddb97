/*
 * Extends TransResponseBean with a body that is a list of stop details rather than a single
 * detail; the list is null until set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class SimulatedStopListResponse extends TransResponseBean {

    private List<SimulatedResponseStopDetail> body;

    public List<SimulatedResponseStopDetail> getBody() {
        return body;
    }

    public void setBody(List<SimulatedResponseStopDetail> body) {
        this.body = body;
    }
}
