/*
 * Extends TransResponseBean by adding one typed body for the current order list; the getter
 * returns whatever the setter last stored.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbCurrentCommisionOrderSerialResponse extends TransResponseBean {
    private SpdbResponseCurrentCommisionOrderSerialBody body;//: "当前委托",

    public SpdbResponseCurrentCommisionOrderSerialBody getBody() {
        return body;
    }

    public void setBody(SpdbResponseCurrentCommisionOrderSerialBody body) {
        this.body = body;
    }
}
