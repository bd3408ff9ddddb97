/*
 * Holds one message body: a font setting for the whole content and a list of sections, each
 * holding its own items.
 */
package com.bellalor.yubeitd.crm.chat.bean;

import java.util.List;

/**
 * 消息内容
 */
public class ChatMessageContent {
    /**
     * 消息内容字体设置
     */
    private ChatMessageFont font;
    /**
     * 消息内容
     */
    private List<ChatMessageSection> sections;

    public ChatMessageFont getFont() {
        return font;
    }

    public void setFont(ChatMessageFont font) {
        this.font = font;
    }

    public List<ChatMessageSection> getSections() {
        return sections;
    }

    /**
     * Stores the given list itself, so later changes to it show through getSections.
     */
    public void setSections(List<ChatMessageSection> sections) {
        this.sections = sections;
    }
}
