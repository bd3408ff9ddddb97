/*
 * Holds one entrust entry as eight public String fields, filled by the constructor and read
 * directly by callers.
 */
package com.bellalor.yubeitd.bean;

/**
 * 委托Bean
 */
public class PositionEntrustBean {

    public String mDirection;
    public String mName;
    public String mOrder;
    public String mDate;
    public String mNum;
    public String mEntrustPrice;
    public String mEntrustType;
    public String mValidDate;

    /**
     * Each argument goes to the same-named field in the same order. Dates and numbers arrive as
     * already-formatted text.
     */
    public PositionEntrustBean(String mDirection, String mName, String mOrder, String mDate, String mNum, String mEntrustPrice, String mEntrustType, String mValidDate) {
        this.mDirection = mDirection;
        this.mName = mName;
        this.mOrder = mOrder;
        this.mDate = mDate;
        this.mNum = mNum;
        this.mEntrustPrice = mEntrustPrice;
        this.mEntrustType = mEntrustType;
        this.mValidDate = mValidDate;
    }


}
