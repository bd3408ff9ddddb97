/*
 * Extends TransResponseBean with a historical finished order body field, stored and returned
 * through plain accessors.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransHistoryFinishResponse extends TransResponseBean {
    private TransResponseHistoryFinishBody body;

    public TransResponseHistoryFinishBody getBody() {
        return body;
    }

    public void setBody(TransResponseHistoryFinishBody body) {
        this.body = body;
    }
}
