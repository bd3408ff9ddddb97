/*
 * Holds one trade record as plain fields with a getter and setter each and no behaviour of its
 * own. Dates, times, flags, directions and identifiers are kept as strings without parsing; money
 * amounts and the price are doubles, and count is an int. Unset strings are null and unset numbers
 * are zero.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class FinishOrderSerialItem
{
    /**
     * Date and time are separate strings; nothing here combines or validates them, so sorting by
     * them depends on their text format.
     */
    private String tradeDate;
    
    /**
     * Flag and type fields hold whatever text the source supplies; no allowed set of values is
     * enforced.
     */
    private String offsetFlag;
    
    private String tradeTime;
    
    /**
     * Order numbers are kept as strings, like finishNo and localOrderNo below; none is checked for
     * null or uniqueness.
     */
    private String orderNo;
    
    /**
     * Deposit and fare amounts are doubles stored as given; no total cost is derived from them
     * here.
     */
    private double tradeDeposit;
    
    private double vipTradeFare;
    
    private String finishNo;
    
    private double bourseFare;
    
    private String commissionType;
    
    private String marketId;
    
    private double vipDeposit;
    
    private String localOrderNo;
    
    /**
     * tradeMoney is stored independently and is not computed from price times count, so the three
     * may disagree.
     */
    private double tradeMoney;
    
    /**
     * Can be negative; the setter takes any double.
     */
    private double closeSurplus;
    
    private String direction;
    
    private String productCode;
    
    private double price;
    
    /**
     * Quantity as an int; zero when unset.
     */
    private int count;
    
    private String account;
    
    private String tradeType;
    
    private String deliveryFlag;
    
    /**
     * Accessors are ordered differently from the fields; the tradeDate pair sits near the end.
     */
    public String getOffsetFlag()
    {
        return offsetFlag;
    }
    
    public void setOffsetFlag(String offsetFlag)
    {
        this.offsetFlag = offsetFlag;
    }
    
    public String getTradeTime()
    {
        return tradeTime;
    }
    
    public void setTradeTime(String tradeTime)
    {
        this.tradeTime = tradeTime;
    }
    
    public String getOrderNo()
    {
        return orderNo;
    }
    
    public void setOrderNo(String orderNo)
    {
        this.orderNo = orderNo;
    }
    
    public double getTradeDeposit()
    {
        return tradeDeposit;
    }
    
    public void setTradeDeposit(double tradeDeposit)
    {
        this.tradeDeposit = tradeDeposit;
    }
    
    public double getVipTradeFare()
    {
        return vipTradeFare;
    }
    
    public void setVipTradeFare(double vipTradeFare)
    {
        this.vipTradeFare = vipTradeFare;
    }
    
    public String getFinishNo()
    {
        return finishNo;
    }
    
    public void setFinishNo(String finishNo)
    {
        this.finishNo = finishNo;
    }
    
    public double getBourseFare()
    {
        return bourseFare;
    }
    
    public void setBourseFare(double bourseFare)
    {
        this.bourseFare = bourseFare;
    }
    
    public String getCommissionType()
    {
        return commissionType;
    }
    
    public void setCommissionType(String commissionType)
    {
        this.commissionType = commissionType;
    }
    
    public String getMarketId()
    {
        return marketId;
    }
    
    public void setMarketId(String marketId)
    {
        this.marketId = marketId;
    }
    
    public double getVipDeposit()
    {
        return vipDeposit;
    }
    
    public void setVipDeposit(double vipDeposit)
    {
        this.vipDeposit = vipDeposit;
    }
    
    public String getLocalOrderNo()
    {
        return localOrderNo;
    }
    
    public void setLocalOrderNo(String localOrderNo)
    {
        this.localOrderNo = localOrderNo;
    }
    
    public double getTradeMoney()
    {
        return tradeMoney;
    }
    
    public void setTradeMoney(double tradeMoney)
    {
        this.tradeMoney = tradeMoney;
    }
    
    public double getCloseSurplus()
    {
        return closeSurplus;
    }
    
    public void setCloseSurplus(double closeSurplus)
    {
        this.closeSurplus = closeSurplus;
    }
    
    public String getDirection()
    {
        return direction;
    }
    
    public void setDirection(String direction)
    {
        this.direction = direction;
    }
    
    public String getProductCode()
    {
        return productCode;
    }
    
    public void setProductCode(String productCode)
    {
        this.productCode = productCode;
    }
    
    public double getPrice()
    {
        return price;
    }
    
    public void setPrice(double price)
    {
        this.price = price;
    }
    
    public int getCount()
    {
        return count;
    }
    
    /**
     * Stores any int, including zero or negative values.
     */
    public void setCount(int count)
    {
        this.count = count;
    }
    
    public String getTradeDate()
    {
        return tradeDate;
    }
    
    public void setTradeDate(String tradeDate)
    {
        this.tradeDate = tradeDate;
    }
    
    public String getAccount()
    {
        return account;
    }
    
    public void setAccount(String account)
    {
        this.account = account;
    }
    
    public String getTradeType()
    {
        return tradeType;
    }
    
    public void setTradeType(String tradeType)
    {
        this.tradeType = tradeType;
    }
    
    public String getDeliveryFlag()
    {
        return deliveryFlag;
    }
    
    /**
     * Last accessor pair; deliveryFlag is plain text like the other flags.
     */
    public void setDeliveryFlag(String deliveryFlag)
    {
        this.deliveryFlag = deliveryFlag;
    }
}
