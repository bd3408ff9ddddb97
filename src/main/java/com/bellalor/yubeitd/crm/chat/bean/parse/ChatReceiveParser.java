/*
 * Parses the constructor's JSON into ChatReceiveData by passing that class to the base fromJson,
 * which stores and returns the result.
 */
package com.bellalor.yubeitd.crm.chat.bean.parse;

import com.bellalor.yubeitd.crm.chat.bean.ChatReceiveData;

/**
 * 具体的解析转换类,继承自解析基类ChatBaseParser
 */

public class ChatReceiveParser extends ChatBaseParser<ChatReceiveData> {
    public ChatReceiveParser(String json) {
        super(json);
    }

    @Override
    public ChatReceiveData parse() {
        return fromJson(ChatReceiveData.class);
    }
}
