/*
 * Inner body of the invite-code response, holding two string fields, inviteCode and position, that
 * Gson fills from matching JSON keys and leaves null when missing.
 */
package com.bellalor.yubeitd.crm.bean;

public class CrmResponseGetInviteCodeBody {

    private String inviteCode;
    private String position;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

}
