/*
 * Plain record of one money transfer entry, with a getter and setter per field and no logic. Every
 * field except tradeMoney is a string, so dates, statuses, flags and bank codes are kept as raw
 * text; unset strings are null and tradeMoney is 0.0 until set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * 出入金流水
 * 
 *
 */
public class OutInMoneySerialItem
{
    private String account;
    
    /**
     * Trade date, bank date and creation time are three independent strings; nothing here orders
     * or compares them.
     */
    private String tradeDate;
    
    private String localSerialNo;
    
    private String businessType;
    
    private String accessWay;
    
    /**
     * The only numeric field; as a double it may carry rounding error, and no sign rule is
     * enforced.
     */
    private double tradeMoney;
    
    /**
     * Status and flag texts are stored unvalidated; no set of accepted values is checked here.
     */
    private String sendStatus;
    
    private String inAccountFlag;
    
    private String remark;
    
    private String bankDate;
    
    /**
     * Bank serial number, response code and response text belong together but are set separately,
     * so any of them may be null while the others are filled.
     */
    private String bankSerialNo;
    
    private String bankResponseCode;
    
    private String bankResponseText;
    
    private String createSourcetype;
    
    /**
     * Kept as text; no date format is checked.
     */
    private String createDateTime;
    
    /**
     * Each accessor touches only its own field.
     */
    public String getAccount()
    {
        return account;
    }
    
    public void setAccount(String account)
    {
        this.account = account;
    }
    
    public String getTradeDate()
    {
        return tradeDate;
    }
    
    public void setTradeDate(String tradeDate)
    {
        this.tradeDate = tradeDate;
    }
    
    public String getLocalSerialNo()
    {
        return localSerialNo;
    }
    
    public void setLocalSerialNo(String localSerialNo)
    {
        this.localSerialNo = localSerialNo;
    }
    
    public String getBusinessType()
    {
        return businessType;
    }
    
    public void setBusinessType(String businessType)
    {
        this.businessType = businessType;
    }
    
    public String getAccessWay()
    {
        return accessWay;
    }
    
    public void setAccessWay(String accessWay)
    {
        this.accessWay = accessWay;
    }
    
    public double getTradeMoney()
    {
        return tradeMoney;
    }
    
    /**
     * Accepts any double, including zero and negative values.
     */
    public void setTradeMoney(double tradeMoney)
    {
        this.tradeMoney = tradeMoney;
    }
    
    public String getSendStatus()
    {
        return sendStatus;
    }
    
    public void setSendStatus(String sendStatus)
    {
        this.sendStatus = sendStatus;
    }
    
    public String getInAccountFlag()
    {
        return inAccountFlag;
    }
    
    public void setInAccountFlag(String inAccountFlag)
    {
        this.inAccountFlag = inAccountFlag;
    }
    
    public String getRemark()
    {
        return remark;
    }
    
    public void setRemark(String remark)
    {
        this.remark = remark;
    }
    
    public String getBankDate()
    {
        return bankDate;
    }
    
    public void setBankDate(String bankDate)
    {
        this.bankDate = bankDate;
    }
    
    public String getBankSerialNo()
    {
        return bankSerialNo;
    }
    
    public void setBankSerialNo(String bankSerialNo)
    {
        this.bankSerialNo = bankSerialNo;
    }
    
    public String getBankResponseCode()
    {
        return bankResponseCode;
    }
    
    public void setBankResponseCode(String bankResponseCode)
    {
        this.bankResponseCode = bankResponseCode;
    }
    
    public String getBankResponseText()
    {
        return bankResponseText;
    }
    
    public void setBankResponseText(String bankResponseText)
    {
        this.bankResponseText = bankResponseText;
    }
    
    public String getCreateSourcetype()
    {
        return createSourcetype;
    }
    
    public void setCreateSourcetype(String createSourcetype)
    {
        this.createSourcetype = createSourcetype;
    }
    
    public String getCreateDateTime()
    {
        return createDateTime;
    }
    
    /**
     * Last accessor; like the others it stores the argument unchanged.
     */
    public void setCreateDateTime(String createDateTime)
    {
        this.createDateTime = createDateTime;
    }
}
