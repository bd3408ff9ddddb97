/*
 * Adds a user rate body to TransResponseBean, giving access to both the user rate list and the VIP
 * rate list.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransUserRateResponse extends TransResponseBean {

    private TransResponseUserRateBody body;

    public TransResponseUserRateBody getBody() {
        return body;
    }

    public void setBody(TransResponseUserRateBody body) {
        this.body = body;
    }


}
