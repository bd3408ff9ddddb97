/*
 * Wraps a single SimulatedResponseFundUserInfo, kept by reference and null until setUserInfo
 * stores it.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedResponseFundBody {

    private SimulatedResponseFundUserInfo userInfo;

    public SimulatedResponseFundUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SimulatedResponseFundUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
