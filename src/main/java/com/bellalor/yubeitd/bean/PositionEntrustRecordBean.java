/*
 * Holds one entrust record as nine public String fields. It adds a state field, mEntrustState, and
 * is otherwise set and read the same way as the entrust entry.
 */
package com.bellalor.yubeitd.bean;

/**
 * 委托记录Bean
 */
public class PositionEntrustRecordBean {


    public String mDirection;
    public String mName;
    public String mEntrustOrder;
    public String mDealDate;
    public String mNum;
    public String mEntrustPrice;
    public String mEntrustType;
    public String mEntrustValid;
    public String mEntrustState;
    /**
     * Assigns each argument by position to its same-named field. A swapped pair of String
     * arguments compiles without error.
     */
    public PositionEntrustRecordBean(String mDirection, String mName, String mEntrustOrder, String mDealDate, String mNum, String mEntrustPrice, String mEntrustType, String mEntrustValid, String mEntrustState) {
        this.mDirection = mDirection;
        this.mName = mName;
        this.mEntrustOrder = mEntrustOrder;
        this.mDealDate = mDealDate;
        this.mNum = mNum;
        this.mEntrustPrice = mEntrustPrice;
        this.mEntrustType = mEntrustType;
        this.mEntrustValid = mEntrustValid;
        this.mEntrustState = mEntrustState;
    }


}
