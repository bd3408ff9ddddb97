/*
 * Extends TransResponseBean with one body for the product quote list, returned exactly as last
 * set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbProductListDataResponse extends TransResponseBean {
    private SpdbResponseProductListDataBody body;//": "品种行情",

    public SpdbResponseProductListDataBody getBody() {
        return body;
    }

    public void setBody(SpdbResponseProductListDataBody body) {
        this.body = body;
    }
}
