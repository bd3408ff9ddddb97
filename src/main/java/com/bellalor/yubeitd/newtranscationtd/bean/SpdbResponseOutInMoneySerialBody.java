/*
 * Bundles a paging block, a user-info block and a list of money in/out serial items into one
 * response body, with plain accessors and no logic.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class SpdbResponseOutInMoneySerialBody {
    private SpdbResponsePage page;
    private SpdbResponseOutInMoneySerialUserInfo userInfo;
    private List<SpdbResponseOutInMoneySerialItem> list;

    public SpdbResponsePage getPage() {
        return page;
    }

    public void setPage(SpdbResponsePage page) {
        this.page = page;
    }

    public SpdbResponseOutInMoneySerialUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SpdbResponseOutInMoneySerialUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<SpdbResponseOutInMoneySerialItem> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are visible through
     * getList.
     */
    public void setList(List<SpdbResponseOutInMoneySerialItem> list) {
        this.list = list;
    }
}
