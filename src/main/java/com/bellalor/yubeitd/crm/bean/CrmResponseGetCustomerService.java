/*
 * Customer-service response: Gson fills the inherited info plus body from the JSON, as parsed by
 * CrmGetCustomerServiceParser.
 */
package com.bellalor.yubeitd.crm.bean;

public class CrmResponseGetCustomerService extends CrmResponseBase{
    private CrmResponseGetCustomerServiceBody body;

    public CrmResponseGetCustomerServiceBody getBody() {
        return body;
    }

    public void setBody(CrmResponseGetCustomerServiceBody body) {
        this.body = body;
    }
}
