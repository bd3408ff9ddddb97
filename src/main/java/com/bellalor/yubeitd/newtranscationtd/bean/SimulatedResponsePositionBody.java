/*
 * Groups the simulated position rows with the account info that goes with them. Both parts are
 * independent fields, stored and returned unchanged.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

/***
 * 模拟交易持仓
 */
public class SimulatedResponsePositionBody {
    /**
     * Stays null until set, and may be empty when the account holds no positions.
     */
    private List<SimulatedResponsePositionItem> list;
    private SimulatedResponsePositionUserInfo userInfo;//用户信息

    public SimulatedResponsePositionUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SimulatedResponsePositionUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<SimulatedResponsePositionItem> getList() {
        return list;
    }

    public void setList(List<SimulatedResponsePositionItem> list) {
        this.list = list;
    }
}
