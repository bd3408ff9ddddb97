/*
 * Turns the constructor's JSON into ChatResponseDefaultCustomerServiceVisitorChatList through the
 * base fromJson, which returns the earlier result, or null before any success, when the JSON is
 * malformed.
 */
package com.bellalor.yubeitd.crm.chat.bean.parse;

import com.bellalor.yubeitd.crm.chat.bean.ChatResponseDefaultCustomerServiceVisitorChatList;

/**
 * 具体的解析转换类,继承自解析基类ChatBaseParser
 */

public class ChatDefaultCustomerServiceVisitorChatListParser extends ChatBaseParser<ChatResponseDefaultCustomerServiceVisitorChatList> {
    public ChatDefaultCustomerServiceVisitorChatListParser(String json) {
        super(json);
    }

    @Override
    public ChatResponseDefaultCustomerServiceVisitorChatList parse() {
        return fromJson(ChatResponseDefaultCustomerServiceVisitorChatList.class);
    }
}
