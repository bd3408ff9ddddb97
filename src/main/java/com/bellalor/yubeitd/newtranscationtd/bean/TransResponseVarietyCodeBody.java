/*
 * Wraps the list of variety code items; the field stays null until setList is called with a list.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class TransResponseVarietyCodeBody {

    private List<TransResponseVarietyCodeBodyItem> list;

    public List<TransResponseVarietyCodeBodyItem> getList() {
        return list;
    }

    public void setList(List<TransResponseVarietyCodeBodyItem> list) {
        this.list = list;
    }
}
