/*
 * Its only addition to TransResponseBean is a SimulatedResponseEaOrderListBody field, which is
 * null until set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedEaOrderListResponse extends TransResponseBean
{
    private SimulatedResponseEaOrderListBody body;

    public SimulatedResponseEaOrderListBody getBody()
    {
        return body;
    }

    public void setBody(SimulatedResponseEaOrderListBody body)
    {
        this.body = body;
    }
}
