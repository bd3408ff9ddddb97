/*
 * Carries only paging details as its content; the page stays null until set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbRequestCurrentFinishOrderSerialBody {
    private TransPage page;//分页信息

    public TransPage getPage() {
        return page;
    }

    public void setPage(TransPage page) {
        this.page = page;
    }
}
