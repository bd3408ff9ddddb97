/*
 * Declares cache storage for ChannelItem data: add an item, update or delete rows chosen by a
 * selection with arguments, read one or many rows as string maps, and clear the feed table.
 */
package com.bellalor.yubeitd.channel.dao;

import android.content.ContentValues;

import com.bellalor.yubeitd.bean.ChannelItem;

import java.util.List;
import java.util.Map;

public interface ChannelDaoInface {

    boolean addCache(ChannelItem item);
    
    boolean updateCache(ContentValues values, String selection, String[] selectionArgs);
    
    boolean deleteCache(String selection, String[] selectionArgs);

    List<Map<String, String>> listCache(String selection, String[] selectionArgs);
    
    Map<String , String> viewCache(String selection, String[] selectionArgs);
    
    void clearFeedTable();
}
