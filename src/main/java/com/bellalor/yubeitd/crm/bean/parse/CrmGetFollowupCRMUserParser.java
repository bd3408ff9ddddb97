/*
 * Turns follow-up CRM user response JSON into CrmResponseGetFollowupCRMUser through the base
 * fromJson, which yields null on malformed JSON.
 */
package com.bellalor.yubeitd.crm.bean.parse;

import com.bellalor.yubeitd.crm.bean.CrmResponseGetFollowupCRMUser;

public class CrmGetFollowupCRMUserParser extends CrmBaseParser<CrmResponseGetFollowupCRMUser>{
    public CrmGetFollowupCRMUserParser(String jsonString) {
        super(jsonString);
    }

    @Override
    public CrmResponseGetFollowupCRMUser parse() {
        return fromJson(CrmResponseGetFollowupCRMUser.class);
    }
}
