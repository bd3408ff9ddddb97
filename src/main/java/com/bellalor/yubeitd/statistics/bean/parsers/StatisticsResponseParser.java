/*
 * Turns JSON text into a StatisticsResponse through the base parser's Gson call; parse yields null
 * rather than throwing when the text is malformed.
 */
package com.bellalor.yubeitd.statistics.bean.parsers;

import com.bellalor.yubeitd.statistics.bean.StatisticsResponse;

/**
 * Description Statistics 响应数据解析
 */
public class StatisticsResponseParser extends StatisticsBaseParser<StatisticsResponse> {


    public StatisticsResponseParser(String jsonString) {
        super(jsonString);
    }

    @Override
    public StatisticsResponse parse() {
        return fromJson(StatisticsResponse.class);
    }
}
