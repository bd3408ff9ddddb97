/*
 * Parses the constructor's JSON into ChatMessageImageValue through the base fromJson; syntax
 * errors are logged under the tag ChatMessageImageValueParser.
 */
package com.bellalor.yubeitd.crm.chat.bean.parse;

import com.bellalor.yubeitd.crm.chat.bean.ChatMessageImageValue;

/**
 * 具体的解析转换类,继承自解析基类ChatBaseParser
 */

public class ChatMessageImageValueParser extends ChatBaseParser<ChatMessageImageValue> {
    public ChatMessageImageValueParser(String json) {
        super(json);
    }

    @Override
    public ChatMessageImageValue parse() {
        return fromJson(ChatMessageImageValue.class);
    }
}
