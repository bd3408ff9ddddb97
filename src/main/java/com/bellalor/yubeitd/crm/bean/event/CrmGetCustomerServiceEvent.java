/*
 * Pairs a request event, which turns a user id into request JSON, with a field-free response event
 * for the customer-service call; both inherit task id, paging flags and outcome from CrmBaseEvent.
 */
package com.bellalor.yubeitd.crm.bean.event;

import com.bellalor.yubeitd.crm.bean.CrmRequestBodyWithUserId;
import com.bellalor.yubeitd.crm.bean.CrmRequestDataGetCustomerService;

public class CrmGetCustomerServiceEvent {
    public static class ResponseEvent extends CrmBaseEvent {
    }

    public static class RequestEvent extends CrmBaseEvent {
        private String userId;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Builds a fresh envelope on every call, so calling setUserId later changes the next
         * result; a null userId is left out by Gson's default null handling.
         */
        public String getData() {
            CrmRequestDataGetCustomerService crmRequestDataGetCustomerService = new CrmRequestDataGetCustomerService();
            CrmRequestBodyWithUserId body = new CrmRequestBodyWithUserId();
            body.setUserId(userId);
            crmRequestDataGetCustomerService.setBody(body);
            String data = mGson.toJson(crmRequestDataGetCustomerService);
            return data;
        }
    }
}
