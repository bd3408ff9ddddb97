/*
 * Follow-up CRM user response: the inherited info field plus a typed body, produced by
 * CrmGetFollowupCRMUserParser from the JSON.
 */
package com.bellalor.yubeitd.crm.bean;

public class CrmResponseGetFollowupCRMUser extends CrmResponseBase{

    private CrmResponseGetFollowupCRMUserBody body;

    public CrmResponseGetFollowupCRMUserBody getBody() {
        return body;
    }

    public void setBody(CrmResponseGetFollowupCRMUserBody body) {
        this.body = body;
    }
}
