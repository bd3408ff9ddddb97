/*
 * Adds a SimulatedResponseCurrentCommissionOrderSerialBody field to what TransResponseBean
 * carries; getBody returns null until setBody runs.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * 当前委托流水返回数据解析
 * 
 *
 */
public class SimulatedCurrentCommissionOrderSerialResponse extends TransResponseBean
{
    private SimulatedResponseCurrentCommissionOrderSerialBody body;
    
    public SimulatedResponseCurrentCommissionOrderSerialBody getBody()
    {
        return body;
    }
    
    public void setBody(SimulatedResponseCurrentCommissionOrderSerialBody body)
    {
        this.body = body;
    }
}
