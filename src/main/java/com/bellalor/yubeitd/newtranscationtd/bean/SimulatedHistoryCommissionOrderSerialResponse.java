/*
 * Adds a SimulatedResponseHistoryCommissionOrderSerialBody field to what TransResponseBean
 * carries; getBody returns null until setBody runs.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * 历史委托流水返回数据解析
 * 
 *
 */
public class SimulatedHistoryCommissionOrderSerialResponse extends TransResponseBean
{
    private SimulatedResponseHistoryCommissionOrderSerialBody body;
    
    public SimulatedResponseHistoryCommissionOrderSerialBody getBody()
    {
        return body;
    }
    
    public void setBody(SimulatedResponseHistoryCommissionOrderSerialBody body)
    {
        this.body = body;
    }
}
