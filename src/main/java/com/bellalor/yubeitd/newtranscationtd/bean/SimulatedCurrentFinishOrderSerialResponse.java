/*
 * Extends TransResponseBean with a single body of type
 * SimulatedResponseCurrentFinishOrderSerialBody, which stays null until it is set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * 当前成交返回数据
 * 
 *
 */
public class SimulatedCurrentFinishOrderSerialResponse extends TransResponseBean
{
    private SimulatedResponseCurrentFinishOrderSerialBody body;
    
    public SimulatedResponseCurrentFinishOrderSerialBody getBody()
    {
        return body;
    }
    
    public void setBody(SimulatedResponseCurrentFinishOrderSerialBody body)
    {
        this.body = body;
    }
}
