/*
 * Parses client-list response JSON into CrmResponseListClient via the base fromJson, getting null
 * on malformed input.
 */
package com.bellalor.yubeitd.crm.bean.parse;

import com.bellalor.yubeitd.crm.bean.CrmResponseListClient;

public class CrmListClientParser extends CrmBaseParser<CrmResponseListClient>{
    public CrmListClientParser(String jsonString) {
        super(jsonString);
    }

    @Override
    public CrmResponseListClient parse() {
        return fromJson(CrmResponseListClient.class);
    }
}
