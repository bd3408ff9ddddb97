/*
 * Holds the CRM HTTP endpoint URLs. Every endpoint constant joins its path onto HOST, and isDebug
 * decides at compile time whether HOST is the intranet base or the outside base. The
 * share-registration page URL is a full address and does not depend on isDebug.
 */
package com.bellalor.yubeitd.crm.constant;

/**
 * Crm Api常量
 */
public interface CrmApiConstant {
    public static final boolean isDebug = false;

    public static final String HOST_INTRANET = "http://192.168.100.5:8010/trade-api/crm/";
    public static final String HOST_OUTSIDE = "http://api.crm-service.example/crm/";
    /**
     * For example, with isDebug false, GETINVITECODEURL becomes HOST_OUTSIDE followed by
     * "getInviteCode".
     */
    public static final String HOST = isDebug ? HOST_INTRANET : HOST_OUTSIDE;

    /**
     * crm邀请码url
     */
    public static final String GETINVITECODEURL = HOST + "getInviteCode";

    /**
     * 获取当前登录用户的跟单用户信息
     */
    public static final String GETFOLLOWUPCRMUSERURL = HOST + "getFollowupCRMUser";

    /**
     * listClientURL
     */
    public static final String LISTCLIENTURL = HOST + "listClient";

    /**
     * 获取客服
     */
    public static final String GETCUSTOMERSERVICEURL = HOST + "customerService/get";

    /**
     * 分享网页注册登录的页面地址
     */
    public static final String SHAREWITHINVITECODEURL = "http://www.crm-service.example/user/toReg.html";

}
