/*
 * The body is a list of SimulatedResponseMarketItem; getBody returns null, not an empty list, when
 * nothing was set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

/**
 * 品种信息返回数据bean
 * 
 *
 */
public class SimulatedMarketResponse extends TransResponseBean
{
    private List<SimulatedResponseMarketItem> body;
    
    public List<SimulatedResponseMarketItem> getBody()
    {
        return body;
    }
    
    public void setBody(List<SimulatedResponseMarketItem> body)
    {
        this.body = body;
    }
}
