/*
 * Parses the constructor's JSON into ChatResponseGetWebSocketAddressData through the base
 * fromJson; malformed JSON is logged and leaves the earlier result, null at first, as the return
 * value.
 */
package com.bellalor.yubeitd.crm.chat.bean.parse;

import com.bellalor.yubeitd.crm.chat.bean.ChatResponseGetWebSocketAddressData;

/**
 * 具体的解析转换类,继承自解析基类ChatBaseParser
 */

public class ChatGetWebSocketAddressParser extends ChatBaseParser<ChatResponseGetWebSocketAddressData> {
    public ChatGetWebSocketAddressParser(String json) {
        super(json);
    }

    @Override
    public ChatResponseGetWebSocketAddressData parse() {
        return fromJson(ChatResponseGetWebSocketAddressData.class);
    }
}
