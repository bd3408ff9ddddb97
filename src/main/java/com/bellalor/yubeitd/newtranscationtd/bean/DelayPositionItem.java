/*
 * Holds one position record as plain fields with a getter and setter for each, and no logic
 * linking them. Counts are ints, and prices and deposits are doubles, all zero until set;
 * productCode and account are null until set. Setters store values as given, so negative or
 * mutually inconsistent values are accepted.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class DelayPositionItem
{
    /**
     * Current counts per side; nothing here keeps the usable counts at or below these, so any such
     * rule must come from whoever fills the object.
     */
    private int currentLongCount;
    
    private int currentShortCount;
    
    /**
     * Usable counts are separate fields, not derived from current counts minus frozen or closing
     * amounts.
     */
    private int currentLongUsableCount;
    
    private int currentShortUsableCount;
    
    /**
     * Delivery counts and their frozen parts are stored independently; the frozen values are not
     * subtracted anywhere in this class.
     */
    private int deliveryLongCount;
    
    private int deliveryShortCount;
    
    private int deliveryLongFrozenCount;
    
    private int deliveryShortFrozenCount;
    
    /**
     * Average prices are doubles, so they carry binary rounding; compare them with a tolerance
     * rather than ==.
     */
    private double longPositionAvgPrice;
    
    private double shortPositionAvgPrice;
    
    private double longOpenAvgPrice;
    
    private double shortOpenAvgPrice;
    
    /**
     * Deposits per side are kept apart; no total deposit is computed here.
     */
    private double longDeposit;
    
    private double shortDeposit;
    
    /**
     * Open and close counts per side, set independently of the current counts above.
     */
    private int openLongCount;
    
    private int openShortCount;
    
    private int closeLongCount;
    
    private int closeShortCount;
    
    /**
     * Frozen close counts are separate from closeLongCount and closeShortCount and are not added
     * to or subtracted from them here.
     */
    private int closeLongFrozenCount;
    
    private int closeShortFrozenCount;
    
    /**
     * In this pair the short field comes before the long one, unlike the other pairs; the
     * accessors below follow the same order.
     */
    private int middleOpenShortCount;
    
    private int middleOpenLongCount;
    
    /**
     * Single close price shared by both sides, stored as given.
     */
    private double lastClosePrice;
    
    /**
     * Identifiers kept as strings, null until set; nothing here checks their format or emptiness.
     */
    private String productCode;
    
    private String account;
    
    /**
     * Each accessor reads or writes only its own field, so a setter never changes another count.
     */
    public int getCurrentLongCount()
    {
        return currentLongCount;
    }
    
    public void setCurrentLongCount(int currentLongCount)
    {
        this.currentLongCount = currentLongCount;
    }
    
    public int getCurrentShortCount()
    {
        return currentShortCount;
    }
    
    public void setCurrentShortCount(int currentShortCount)
    {
        this.currentShortCount = currentShortCount;
    }
    
    public int getCurrentLongUsableCount()
    {
        return currentLongUsableCount;
    }
    
    public void setCurrentLongUsableCount(int currentLongUsableCount)
    {
        this.currentLongUsableCount = currentLongUsableCount;
    }
    
    public int getCurrentShortUsableCount()
    {
        return currentShortUsableCount;
    }
    
    public void setCurrentShortUsableCount(int currentShortUsableCount)
    {
        this.currentShortUsableCount = currentShortUsableCount;
    }
    
    public int getDeliveryLongCount()
    {
        return deliveryLongCount;
    }
    
    public void setDeliveryLongCount(int deliveryLongCount)
    {
        this.deliveryLongCount = deliveryLongCount;
    }
    
    public int getDeliveryShortCount()
    {
        return deliveryShortCount;
    }
    
    public void setDeliveryShortCount(int deliveryShortCount)
    {
        this.deliveryShortCount = deliveryShortCount;
    }
    
    public int getDeliveryLongFrozenCount()
    {
        return deliveryLongFrozenCount;
    }
    
    public void setDeliveryLongFrozenCount(int deliveryLongFrozenCount)
    {
        this.deliveryLongFrozenCount = deliveryLongFrozenCount;
    }
    
    public int getDeliveryShortFrozenCount()
    {
        return deliveryShortFrozenCount;
    }
    
    public void setDeliveryShortFrozenCount(int deliveryShortFrozenCount)
    {
        this.deliveryShortFrozenCount = deliveryShortFrozenCount;
    }
    
    /**
     * The value is returned as it was set; no averaging is done in this class.
     */
    public double getLongPositionAvgPrice()
    {
        return longPositionAvgPrice;
    }
    
    public void setLongPositionAvgPrice(double longPositionAvgPrice)
    {
        this.longPositionAvgPrice = longPositionAvgPrice;
    }
    
    public double getShortPositionAvgPrice()
    {
        return shortPositionAvgPrice;
    }
    
    public void setShortPositionAvgPrice(double shortPositionAvgPrice)
    {
        this.shortPositionAvgPrice = shortPositionAvgPrice;
    }
    
    public double getLongOpenAvgPrice()
    {
        return longOpenAvgPrice;
    }
    
    public void setLongOpenAvgPrice(double longOpenAvgPrice)
    {
        this.longOpenAvgPrice = longOpenAvgPrice;
    }
    
    public double getShortOpenAvgPrice()
    {
        return shortOpenAvgPrice;
    }
    
    public void setShortOpenAvgPrice(double shortOpenAvgPrice)
    {
        this.shortOpenAvgPrice = shortOpenAvgPrice;
    }
    
    public double getLongDeposit()
    {
        return longDeposit;
    }
    
    public void setLongDeposit(double longDeposit)
    {
        this.longDeposit = longDeposit;
    }
    
    public double getShortDeposit()
    {
        return shortDeposit;
    }
    
    public void setShortDeposit(double shortDeposit)
    {
        this.shortDeposit = shortDeposit;
    }
    
    /**
     * Open counts are read back as set; setting one does not update the current or usable counts.
     */
    public int getOpenLongCount()
    {
        return openLongCount;
    }
    
    public void setOpenLongCount(int openLongCount)
    {
        this.openLongCount = openLongCount;
    }
    
    public int getOpenShortCount()
    {
        return openShortCount;
    }
    
    public void setOpenShortCount(int openShortCount)
    {
        this.openShortCount = openShortCount;
    }
    
    public int getCloseLongCount()
    {
        return closeLongCount;
    }
    
    public void setCloseLongCount(int closeLongCount)
    {
        this.closeLongCount = closeLongCount;
    }
    
    public int getCloseShortCount()
    {
        return closeShortCount;
    }
    
    public void setCloseShortCount(int closeShortCount)
    {
        this.closeShortCount = closeShortCount;
    }
    
    public int getCloseLongFrozenCount()
    {
        return closeLongFrozenCount;
    }
    
    public void setCloseLongFrozenCount(int closeLongFrozenCount)
    {
        this.closeLongFrozenCount = closeLongFrozenCount;
    }
    
    public int getCloseShortFrozenCount()
    {
        return closeShortFrozenCount;
    }
    
    public void setCloseShortFrozenCount(int closeShortFrozenCount)
    {
        this.closeShortFrozenCount = closeShortFrozenCount;
    }
    
    /**
     * Accessor order mirrors the fields: short before long for the middle-open pair.
     */
    public int getMiddleOpenShortCount()
    {
        return middleOpenShortCount;
    }
    
    public void setMiddleOpenShortCount(int middleOpenShortCount)
    {
        this.middleOpenShortCount = middleOpenShortCount;
    }
    
    public int getMiddleOpenLongCount()
    {
        return middleOpenLongCount;
    }
    
    public void setMiddleOpenLongCount(int middleOpenLongCount)
    {
        this.middleOpenLongCount = middleOpenLongCount;
    }
    
    /**
     * Returns 0.0 if setLastClosePrice was never called.
     */
    public double getLastClosePrice()
    {
        return lastClosePrice;
    }
    
    public void setLastClosePrice(double lastClosePrice)
    {
        this.lastClosePrice = lastClosePrice;
    }
    
    public String getProductCode()
    {
        return productCode;
    }
    
    public void setProductCode(String productCode)
    {
        this.productCode = productCode;
    }
    
    public String getAccount()
    {
        return account;
    }
    
    /**
     * Accepts null, which leaves the account unset.
     */
    public void setAccount(String account)
    {
        this.account = account;
    }
}
