/*
 * Bundles a list of history commission items, one user-info object and a page object, storing and
 * returning each reference as given; its layout matches the current commission body but the two
 * classes share no code.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class SpdbResponseHistoryCommissionOrderSerialBody {
    /**
     * Null until set, not an empty list.
     */
    private List<SpdbResponseHistoryCommissionOrderSerialItem> list;
    private SpdbResponseHistoryCommissionOrderSerialUserInfo userInfo;
    private SpdbResponsePage page;

    public SpdbResponseHistoryCommissionOrderSerialUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SpdbResponseHistoryCommissionOrderSerialUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public SpdbResponsePage getPage() {
        return page;
    }

    public void setPage(SpdbResponsePage page) {
        this.page = page;
    }

    public List<SpdbResponseHistoryCommissionOrderSerialItem> getList() {
        return list;
    }

    public void setList(List<SpdbResponseHistoryCommissionOrderSerialItem> list) {
        this.list = list;
    }
}
