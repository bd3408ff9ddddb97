/*
 * A generic request envelope holds a SimulatedGlobal section plus a body of a caller-chosen type
 * T. Both start null and are stored exactly as given.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedRequestDataBean<T> {

    private SimulatedGlobal global;

    private T body;

    public SimulatedGlobal getGlobal() {
        return global;
    }

    public void setGlobal(SimulatedGlobal global) {
        this.global = global;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
