/*
 * Pairs one Min1QuoteData.Min1QuoteDataResponse.Min1Data message with a float y value, in a
 * Serializable holder set through its constructor or setters.
 */
package com.bellalor.yubeitd.bean;

import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Min1QuoteData;

import java.io.Serializable;

public class ShowPointBean implements Serializable {
    /**
     * Serialization version. Serializing an instance also requires the stored Min1Data object to
     * be serializable.
     */
    private static final long serialVersionUID = -3745239142041313545L;
    private Min1QuoteData.Min1QuoteDataResponse.Min1Data min1Data;
    /**
     * Defaults to 0f when the no-argument constructor is used and setY is never called.
     */
    private float y;

    public Min1QuoteData.Min1QuoteDataResponse.Min1Data getMin1Data() {
        return min1Data;
    }

    public void setMin1Data(Min1QuoteData.Min1QuoteDataResponse.Min1Data min1Data) {
        this.min1Data = min1Data;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public ShowPointBean(Min1QuoteData.Min1QuoteDataResponse.Min1Data min1Data, float y) {
        super();
        this.min1Data = min1Data;
        this.y = y;
    }

    public ShowPointBean() {
        super();
    }

    @Override
    public String toString() {
        return "ShowPointBean [min1Data=" + min1Data + ", y=" + y + "]";
    }

}
