/*
 * Pairs one page of simulated historical order records with the paging details that describe that
 * page. Both are stored and returned as given.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

/***
 * 模拟交易历史委托流水
 */
public class SimulatedResponseHistoryCommissionOrderSerialBody {
    private SimulatedResponsePage page;//分页信息
    /**
     * Stays null until set, and may be empty; this class never creates or copies the list.
     */
    private List<SimulatedResponseHistoryCommissionOrderSerialItem> list;

    public SimulatedResponsePage getPage() {
        return page;
    }

    public void setPage(SimulatedResponsePage page) {
        this.page = page;
    }

    public List<SimulatedResponseHistoryCommissionOrderSerialItem> getList() {
        return list;
    }

    public void setList(List<SimulatedResponseHistoryCommissionOrderSerialItem> list) {
        this.list = list;
    }
}
