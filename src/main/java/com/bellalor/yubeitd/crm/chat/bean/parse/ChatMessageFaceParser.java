/*
 * Parses the constructor's JSON into ChatResponseMessageFace through the base fromJson, which logs
 * malformed input and returns the previous result.
 */
package com.bellalor.yubeitd.crm.chat.bean.parse;

import com.bellalor.yubeitd.crm.chat.bean.ChatResponseMessageFace;

/**
 * 具体的解析转换类,继承自解析基类ChatBaseParser
 */

public class ChatMessageFaceParser extends ChatBaseParser<ChatResponseMessageFace> {
    public ChatMessageFaceParser(String json) {
        super(json);
    }

    @Override
    public ChatResponseMessageFace parse() {
        return fromJson(ChatResponseMessageFace.class);
    }
}
