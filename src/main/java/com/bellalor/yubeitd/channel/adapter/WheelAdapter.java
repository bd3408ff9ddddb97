package com.bellalor.yubeitd.channel.adapter;

/**
 * 时间 滚轮父类
 * 
 */
public interface WheelAdapter {

    /** Gets items count */
    public int getItemsCount();

    /**
     * Gets a wheel item by index.
     * 
     * @param index the item index
     * @return the wheel item text or null
     */
    public String getItem(int index);
    
    /**
     * Takes the same index as getItem but returns an id string for that item rather than its
     * display text.
     */
    public String getCurrentId(int index);

    /**
     * Gets maximum item length. It is used to determine the wheel width.
     * If -1 is returned there will be used the default wheel width.
     * 
     * @return the maximum item length or -1
     */
    public int getMaximumLength();
}
