/*
 * Request envelope whose body carries only a user id; CrmGetInviteCodeEvent builds it and
 * serializes it with Gson.
 */
package com.bellalor.yubeitd.crm.bean;

public class CrmRequestDataGetInviteCode {
    private CrmRequestBodyWithUserId body;

    public CrmRequestBodyWithUserId getBody() {
        return body;
    }

    public void setBody(CrmRequestBodyWithUserId body) {
        this.body = body;
    }
}
