/*
 * Pairs a request event that serializes user id, token and page number into the client-list
 * request with an empty response event. Task id, refresh and load-more flags and the outcome come
 * from CrmBaseEvent, so setBaseEvent can carry them between paired events.
 */
package com.bellalor.yubeitd.crm.bean.event;

import com.bellalor.yubeitd.crm.bean.CrmRequestBodyWithUserInfoAndPageInfo;
import com.bellalor.yubeitd.crm.bean.CrmRequestDataListClient;

public class CrmListClientEvent {
    public static class ResponseEvent extends CrmBaseEvent {

    }

    public static class RequestEvent extends CrmBaseEvent {
        private String userId;
        private String token;
        /**
         * A primitive int, so it is 0 when setPageNumber is never called, and 0 is then sent as
         * the page number.
         */
        private int pageNumber;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        /**
         * Assembles body and envelope afresh on every call, so setters may be called in any order
         * before it; unset strings are omitted by Gson.
         */
        public String getData() {
            CrmRequestBodyWithUserInfoAndPageInfo body = new CrmRequestBodyWithUserInfoAndPageInfo();
            body.setUserId(userId);
            body.setToken(token);
            body.setPageNumber(pageNumber);
            // large page size so the whole client list comes back in one page
            body.setPageSize(100000);
            CrmRequestDataListClient crmRequestDataListClient = new CrmRequestDataListClient();
            crmRequestDataListClient.setBody(body);
            String data = mGson.toJson(crmRequestDataListClient);
            return data;
        }
    }
}
