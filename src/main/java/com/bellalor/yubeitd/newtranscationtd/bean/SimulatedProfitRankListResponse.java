/*
 * Pairs the TransResponseBean fields with one profit-rank-list body, which stays null until
 * setBody stores it.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedProfitRankListResponse extends TransResponseBean {

    private SimulatedResponseProfitRankListBody body;

    public SimulatedResponseProfitRankListBody getBody() {
        return body;
    }

    public void setBody(SimulatedResponseProfitRankListBody body) {
        this.body = body;
    }
}
