/*
 * Invite-code response: the inherited info plus a typed body, built from JSON by
 * CrmGetInviteCodeParser through Gson.
 */
package com.bellalor.yubeitd.crm.bean;

public class CrmResponseGetInviteCode extends CrmResponseBase{

    private CrmResponseGetInviteCodeBody body;

    public CrmResponseGetInviteCodeBody getBody() {
        return body;
    }

    public void setBody(CrmResponseGetInviteCodeBody body) {
        this.body = body;
    }

}
