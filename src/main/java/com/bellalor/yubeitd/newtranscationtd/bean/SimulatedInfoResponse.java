/*
 * Adds a SimulatedResponseAccountBody to TransResponseBean; SimulatedInfoUserIdResponse uses the
 * same body type.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * 账户信息响应报文bean
 * 
 *
 */
public class SimulatedInfoResponse extends TransResponseBean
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
