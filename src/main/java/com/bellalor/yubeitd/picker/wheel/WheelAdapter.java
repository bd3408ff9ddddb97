package com.bellalor.yubeitd.picker.wheel;

/**
 * Supplies a wheel's items by index, their count, and the longest item length.
 */
public interface WheelAdapter
{
    /**
     * 获得总条目数量
     * 
     * @return the items count，数量
     */
    public int getItemsCount();
    
    /**
     * 根据索引获得条目
     * 
     * @param index  索引
     * @return the wheel item text 
     */
    public String getItem(int index);
	
	/**
	 * 最大的字符串的长度
	 * @return 最大的字符串的长度
	 */
	public int getMaximumLength();
}
