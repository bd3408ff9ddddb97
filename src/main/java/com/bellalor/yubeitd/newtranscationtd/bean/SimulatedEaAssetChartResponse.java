/*
 * Its only addition to TransResponseBean is a SimulatedResponseEaAssetChartBody field, which is
 * null until set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedEaAssetChartResponse extends TransResponseBean
{
    private SimulatedResponseEaAssetChartBody body;

    public SimulatedResponseEaAssetChartBody getBody()
    {
        return body;
    }

    public void setBody(SimulatedResponseEaAssetChartBody body)
    {
        this.body = body;
    }
}
