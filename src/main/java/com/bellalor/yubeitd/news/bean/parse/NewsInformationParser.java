/*
 * Turns the JSON text of a news information response into a NewsInformationResponse, leaving the
 * mapping to the base parser's fromJson with the target class.
 */
package com.bellalor.yubeitd.news.bean.parse;

import com.bellalor.yubeitd.common.parse.BaseResponseParser;
import com.bellalor.yubeitd.news.bean.NewsInformationResponse;

/**
 * 资讯返回数据
 */
public class NewsInformationParser extends BaseResponseParser<NewsInformationResponse> {
    public NewsInformationParser(String jsonString) {
        super(jsonString);
    }

    @Override
    public NewsInformationResponse parse() {
        return fromJson(NewsInformationResponse.class);
    }
}
