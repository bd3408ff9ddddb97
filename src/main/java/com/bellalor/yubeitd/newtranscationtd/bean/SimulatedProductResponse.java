/*
 * The body here is a list of product items rather than one object, and getBody returns the stored
 * list itself, or null if the list was never set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class SimulatedProductResponse extends TransResponseBean{

    private List<SimulatedResponseProductItem> body;

    public List<SimulatedResponseProductItem> getBody() {
        return body;
    }

    public void setBody(List<SimulatedResponseProductItem> body) {
        this.body = body;
    }
}
