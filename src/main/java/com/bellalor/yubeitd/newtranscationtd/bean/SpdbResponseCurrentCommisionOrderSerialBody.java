/*
 * Bundles one response body from three parts: a list of item records, a page object and a
 * user-info object; each setter stores the reference it is given and each getter hands that same
 * reference back.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class SpdbResponseCurrentCommisionOrderSerialBody {
    /**
     * Null, not an empty list, until setList runs, so callers must check before iterating.
     */
    private List<SpdbResponseCurrentCommisionOrderSerialItem> list;
    private SpdbResponsePage page;
    private SpdbResponseCurrentCommisionOrderSerialUserInfo userInfo;

    public SpdbResponseCurrentCommisionOrderSerialUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SpdbResponseCurrentCommisionOrderSerialUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public SpdbResponsePage getPage() {
        return page;
    }

    public void setPage(SpdbResponsePage page) {
        this.page = page;
    }

    public List<SpdbResponseCurrentCommisionOrderSerialItem> getList() {
        return list;
    }

    public void setList(List<SpdbResponseCurrentCommisionOrderSerialItem> list) {
        this.list = list;
    }
}
