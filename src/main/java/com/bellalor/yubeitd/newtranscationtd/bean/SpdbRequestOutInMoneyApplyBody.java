/*
 * Carries three request values as plain Strings, each written and read through its own setter and
 * getter with no parsing, defaults or checks, so null, blank or non-numeric values are kept
 * exactly as set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbRequestOutInMoneyApplyBody {
    private String accessWay;
    private String tradeMoney;
    private String redirectUrl;

    public String getAccessWay() {
        return accessWay;
    }

    public void setAccessWay(String accessWay) {
        this.accessWay = accessWay;
    }

    public String getTradeMoney() {
        return tradeMoney;
    }

    public void setTradeMoney(String tradeMoney) {
        this.tradeMoney = tradeMoney;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
