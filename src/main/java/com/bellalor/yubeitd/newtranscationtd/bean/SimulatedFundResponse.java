/*
 * Adds a SimulatedResponseFundBody to the TransResponseBean fields; getBody returns null until
 * setBody runs.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedFundResponse extends TransResponseBean
{
    private SimulatedResponseFundBody body;
    
    public SimulatedResponseFundBody getBody()
    {
        return body;
    }
    
    public void setBody(SimulatedResponseFundBody body)
    {
        this.body = body;
    }
}
