/*
 * Holds one deal record as nine public String fields. They are set once by the constructor and
 * then read directly, since the class has no accessors.
 */
package com.bellalor.yubeitd.bean;

/**
 * 成交记录Bean
 */
public class PositionDealRecordBean {

    public String mDirection;
    public String mName;
    public String mOrder;
    public String mDealDate;
    public String mNum;
    public String mDealPrice;
    public String mDealType;
    public String mProfit;
    public String mTransactionType;
    /**
     * Arguments are assigned by position to the field of the same name. Because all are Strings,
     * price, quantity and profit need parsing before any calculation.
     */
    public PositionDealRecordBean(String mDirection, String mName, String mOrder, String mDealDate, String mNum, String mDealPrice, String mDealType, String mProfit, String mTransactionType) {
        this.mDirection = mDirection;
        this.mName = mName;
        this.mOrder = mOrder;
        this.mDealDate = mDealDate;
        this.mNum = mNum;
        this.mDealPrice = mDealPrice;
        this.mDealType = mDealType;
        this.mProfit = mProfit;
        this.mTransactionType = mTransactionType;
    }


}
