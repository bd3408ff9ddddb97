/*
 * Parses the constructor's JSON into ChatResponseData by handing that class to the base fromJson.
 */
package com.bellalor.yubeitd.crm.chat.bean.parse;

import com.bellalor.yubeitd.crm.chat.bean.ChatResponseData;

/**
 * 具体的解析转换类,继承自解析基类ChatBaseParser
 */

public class ChatMessageParser extends ChatBaseParser<ChatResponseData> {
    public ChatMessageParser(String json) {
        super(json);
    }

    @Override
    public ChatResponseData parse() {
        return fromJson(ChatResponseData.class);
    }
}
