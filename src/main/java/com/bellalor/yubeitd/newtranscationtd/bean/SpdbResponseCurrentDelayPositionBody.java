/*
 * Bundles a list of position item records with one user-info object; unlike the order serial
 * bodies it has no page object, and both references are stored and returned as given, null until
 * set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class SpdbResponseCurrentDelayPositionBody {
    private List<SpdbResponseCurrentDelayPositionItem> list;
    private SpdbResponseCurrentDelayPositionUserInfo userInfo;

    public SpdbResponseCurrentDelayPositionUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SpdbResponseCurrentDelayPositionUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<SpdbResponseCurrentDelayPositionItem> getList() {
        return list;
    }

    public void setList(List<SpdbResponseCurrentDelayPositionItem> list) {
        this.list = list;
    }
}
