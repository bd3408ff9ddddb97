/*
 * Groups message items into one section; the list is kept by reference and stays null until
 * setItems is called.
 */
package com.bellalor.yubeitd.crm.chat.bean;

import java.util.List;

/**
 * 消息内容
 */
public class ChatMessageSection {
    /**
     * 子消息
     */
    private List<ChatMessageItem> items;

    public List<ChatMessageItem> getItems() {
        return items;
    }

    public void setItems(List<ChatMessageItem> items) {
        this.items = items;
    }
}
