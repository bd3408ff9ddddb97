/*
 * Pairs a request event that turns a user id into invite-code request JSON with an empty response
 * event; shared task id, flags and outcome come from CrmBaseEvent.
 */
package com.bellalor.yubeitd.crm.bean.event;

import com.bellalor.yubeitd.crm.bean.CrmRequestBodyWithUserId;
import com.bellalor.yubeitd.crm.bean.CrmRequestDataGetInviteCode;

public class CrmGetInviteCodeEvent {
    public static class ResponseEvent extends CrmBaseEvent {

    }

    public static class RequestEvent extends CrmBaseEvent {

        private String userId;

        public void setUserId(String userId) {
            this.userId = userId;
        }


        /**
         * Creates the body first, then the envelope, on every call; an unset userId is null, which
         * Gson drops by default.
         */
        public String getData() {
            CrmRequestBodyWithUserId body = new CrmRequestBodyWithUserId();
            body.setUserId(userId);
            CrmRequestDataGetInviteCode crmRequestDataGetInviteCode = new CrmRequestDataGetInviteCode();
            crmRequestDataGetInviteCode.setBody(body);
            String data = mGson.toJson(crmRequestDataGetInviteCode);
            return data;
        }
    }
}
