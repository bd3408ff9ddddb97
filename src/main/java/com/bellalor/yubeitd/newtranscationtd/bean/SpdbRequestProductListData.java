/*
 * Wraps a single body object and adds nothing else; getBody returns null until setBody has been
 * called.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbRequestProductListData {

    private SpdbRequestProductListDataBody body;

    public SpdbRequestProductListDataBody getBody() {
        return body;
    }

    public void setBody(SpdbRequestProductListDataBody body) {
        this.body = body;
    }
}
