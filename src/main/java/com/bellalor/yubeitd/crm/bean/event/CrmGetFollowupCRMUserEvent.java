/*
 * Pairs a request event that serializes a user id and token into the follow-up CRM user request
 * with an empty response event; task id, paging flags and outcome come from CrmBaseEvent.
 */
package com.bellalor.yubeitd.crm.bean.event;

import com.bellalor.yubeitd.crm.bean.CrmRequestBodyWithUserIdAndToken;
import com.bellalor.yubeitd.crm.bean.CrmRequestDataGetFollowupCRMUser;

public class CrmGetFollowupCRMUserEvent {
    public static class ResponseEvent extends CrmBaseEvent {

    }

    public static class RequestEvent extends CrmBaseEvent {

        private String userId;
        private String token;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Wraps both values in a new body and envelope on every call and serializes them with the
         * inherited Gson; values never set stay null and Gson omits them by default.
         */
        public String getData() {
            CrmRequestDataGetFollowupCRMUser crmRequestDataGetFollowupCRMUser = new CrmRequestDataGetFollowupCRMUser();
            CrmRequestBodyWithUserIdAndToken body = new CrmRequestBodyWithUserIdAndToken();
            body.setUserId(userId);
            body.setToken(token);
            crmRequestDataGetFollowupCRMUser.setBody(body);
            String data = mGson.toJson(crmRequestDataGetFollowupCRMUser);
            return data;
        }
    }
}
