/*
 * Maps invite-code response JSON onto CrmResponseGetInviteCode via the base fromJson; malformed
 * input is logged and yields null.
 */
package com.bellalor.yubeitd.crm.bean.parse;

import com.bellalor.yubeitd.crm.bean.CrmResponseGetInviteCode;

public class CrmGetInviteCodeParser extends CrmBaseParser<CrmResponseGetInviteCode> {

    public CrmGetInviteCodeParser(String jsonString) {
        super(jsonString);
    }

    @Override
    public CrmResponseGetInviteCode parse() {
        return fromJson(CrmResponseGetInviteCode.class);
    }
}
