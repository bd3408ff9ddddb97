/*
 * Extends TransResponseBean with a single body of type
 * SimulatedResponseHistoryFinishOrderSerialBody, which stays null until it is set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * 历史成交数据返回
 * 
 *
 */
public class SimulatedHistoryFinishOrderSerialResponse extends TransResponseBean
{
    private SimulatedResponseHistoryFinishOrderSerialBody body;
    
    public SimulatedResponseHistoryFinishOrderSerialBody getBody()
    {
        return body;
    }
    
    public void setBody(SimulatedResponseHistoryFinishOrderSerialBody body)
    {
        this.body = body;
    }
}
