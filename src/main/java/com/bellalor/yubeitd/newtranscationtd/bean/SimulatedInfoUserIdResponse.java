/*
 * Same shape as SimulatedInfoResponse: a SimulatedResponseAccountBody field on top of
 * TransResponseBean, null until set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedInfoUserIdResponse extends TransResponseBean
{
    private SimulatedResponseAccountBody body;
    
    public SimulatedResponseAccountBody getBody()
    {
        return body;
    }
    
    public void setBody(SimulatedResponseAccountBody body)
    {
        this.body = body;
    }
}
