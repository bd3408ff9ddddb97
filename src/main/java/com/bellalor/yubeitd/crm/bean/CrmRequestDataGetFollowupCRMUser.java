/*
 * Request envelope holding one body with a user id and token; CrmGetFollowupCRMUserEvent fills it
 * and Gson turns it into JSON.
 */
package com.bellalor.yubeitd.crm.bean;

public class CrmRequestDataGetFollowupCRMUser {
    private CrmRequestBodyWithUserIdAndToken body;

    public CrmRequestBodyWithUserIdAndToken getBody() {
        return body;
    }

    public void setBody(CrmRequestBodyWithUserIdAndToken body) {
        this.body = body;
    }
}
