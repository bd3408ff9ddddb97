/*
 * Bundles a list of history finish order items, one user-info object and a page object; each
 * setter keeps the reference it receives and each getter hands it back, so every part is null
 * until set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class SpdbResponseHistoryFinishOrderSerialBody {
    private List<SpdbResponseHistoryFinishOrderSerialItem> list;
    private SpdbResponseHistoryFinishOrderSerialUserInfo userInfo;
    private SpdbResponsePage page;

    public SpdbResponseHistoryFinishOrderSerialUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SpdbResponseHistoryFinishOrderSerialUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public SpdbResponsePage getPage() {
        return page;
    }

    public void setPage(SpdbResponsePage page) {
        this.page = page;
    }

    public List<SpdbResponseHistoryFinishOrderSerialItem> getList() {
        return list;
    }

    public void setList(List<SpdbResponseHistoryFinishOrderSerialItem> list) {
        this.list = list;
    }
}
