/*
 * Extends TransResponseBean with a single position body, which is held by reference and stays null
 * until setBody is called.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedPositionResponse extends TransResponseBean{

    private SimulatedResponsePositionBody body;

    public SimulatedResponsePositionBody getBody() {
        return body;
    }

    public void setBody(SimulatedResponsePositionBody body) {
        this.body = body;
    }
}
