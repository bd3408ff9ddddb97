/*
 * Parses customer-service response JSON into CrmResponseGetCustomerService; parse returns null
 * when the JSON is malformed, through the base class's catch.
 */
package com.bellalor.yubeitd.crm.bean.parse;

import com.bellalor.yubeitd.crm.bean.CrmResponseGetCustomerService;

public class CrmGetCustomerServiceParser extends CrmBaseParser<CrmResponseGetCustomerService> {
    public CrmGetCustomerServiceParser(String jsonString) {
        super(jsonString);
    }

    @Override
    public CrmResponseGetCustomerService parse() {
        return fromJson(CrmResponseGetCustomerService.class);
    }
}
