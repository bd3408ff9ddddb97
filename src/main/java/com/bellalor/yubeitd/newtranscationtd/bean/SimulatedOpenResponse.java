/*
 * Adds one account body of type SimulatedResponseAccountBody to what TransResponseBean carries,
 * and the body stays null until it is set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedOpenResponse extends TransResponseBean{

    private SimulatedResponseAccountBody body;

    public SimulatedResponseAccountBody getBody() {
        return body;
    }

    public void setBody(SimulatedResponseAccountBody body) {
        this.body = body;
    }
}
