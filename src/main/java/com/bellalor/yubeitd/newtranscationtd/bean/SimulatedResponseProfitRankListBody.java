/*
 * Holds a simulated profit ranking. It has a ranked list and two single entries, and all three use
 * the same info type. Every field is stored and returned unchanged.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

/***
 * 模拟交易盈利排行
 */
public class SimulatedResponseProfitRankListBody {
    /**
     * Uses the same type as the list entries and userInfo, so code that reads one ranking entry
     * can read this one too.
     */
    private SimulatedResponseProfitRankListUserInfo eaInfo;
    private List<SimulatedResponseProfitRankListUserInfo> list;
    /**
     * Separate from the list, so the same account may appear both here and in the ranked entries.
     */
    private SimulatedResponseProfitRankListUserInfo userInfo;

    public List<SimulatedResponseProfitRankListUserInfo> getList() {
        return list;
    }

    public void setList(List<SimulatedResponseProfitRankListUserInfo> list) {
        this.list = list;
    }

    public SimulatedResponseProfitRankListUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SimulatedResponseProfitRankListUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public SimulatedResponseProfitRankListUserInfo getEaInfo() {
        return eaInfo;
    }

    public void setEaInfo(SimulatedResponseProfitRankListUserInfo eaInfo) {
        this.eaInfo = eaInfo;
    }
}
