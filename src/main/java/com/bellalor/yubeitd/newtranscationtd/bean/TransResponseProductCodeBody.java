/*
 * Wraps the list of product code items; the list is null until setList runs and is stored without
 * copying.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class TransResponseProductCodeBody {

    private List<TransResponseProductCodeBodyItem> list;

    public List<TransResponseProductCodeBodyItem> getList() {
        return list;
    }

    public void setList(List<TransResponseProductCodeBodyItem> list) {
        this.list = list;
    }
}
