/*
 * Bundles a list of stock item records with one SpdbResponseFundRepertoryBodyUserInfo object;
 * there is no page object, and both references are stored and returned unchanged, null until set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class SpdbResponseFundRepertoryBody {
    private List<SpdbResponseFundRepertoryBodyListItem> list;
    private SpdbResponseFundRepertoryBodyUserInfo userInfo;


    public SpdbResponseFundRepertoryBodyUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SpdbResponseFundRepertoryBodyUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<SpdbResponseFundRepertoryBodyListItem> getList() {
        return list;
    }

    public void setList(List<SpdbResponseFundRepertoryBodyListItem> list) {
        this.list = list;
    }
}
