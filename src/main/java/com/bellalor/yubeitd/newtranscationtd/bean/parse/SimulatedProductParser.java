/*
 * Parses a JSON response into a SimulatedProductResponse; the string goes to the superclass
 * constructor, and parse() calls fromJson with this class.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedProductResponse;

public class SimulatedProductParser extends TransResponseParser<SimulatedProductResponse> {

    public SimulatedProductParser(String jsonStr) {
        super(jsonStr);
    }

    /**
     * 开始解析
     *
     * @return 自定义JavaBean
     */
    @Override
    public SimulatedProductResponse parse() {
        return fromJson(SimulatedProductResponse.class);
    }
}
