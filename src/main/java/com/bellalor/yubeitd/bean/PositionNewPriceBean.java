/*
 * Pairs a name with its latest price as two public Strings; the constructor takes the price first
 * and the name second.
 */
package com.bellalor.yubeitd.bean;

/**
 * 最新价实体类
 */
public class PositionNewPriceBean {

    public String mNewPrice;
    public String mName;

    public PositionNewPriceBean(String mNewPrice, String mName) {
        this.mNewPrice = mNewPrice;
        this.mName = mName;
    }


}
