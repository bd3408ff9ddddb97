/*
 * Bundles a list of SpdbResponseCurrentFinishOrderSerialItem records, one user-info object and a
 * page object; each setter keeps the reference it receives and each getter returns it, so all
 * three are null until set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class SpdbResponseCurrentFinishOrderSerialBody {
    /**
     * The getter returns this same List instance, so changes made through it are seen here too.
     */
    private List<SpdbResponseCurrentFinishOrderSerialItem> list;
    private SpdbResponseCurrentFinishOrderSerialUserInfo userInfo;
    private SpdbResponsePage page;

    public SpdbResponseCurrentFinishOrderSerialUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SpdbResponseCurrentFinishOrderSerialUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public SpdbResponsePage getPage() {
        return page;
    }

    public void setPage(SpdbResponsePage page) {
        this.page = page;
    }

    public List<SpdbResponseCurrentFinishOrderSerialItem> getList() {
        return list;
    }

    public void setList(List<SpdbResponseCurrentFinishOrderSerialItem> list) {
        this.list = list;
    }
}
