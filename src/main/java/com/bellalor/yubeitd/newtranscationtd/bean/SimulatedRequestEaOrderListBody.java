/*
 * Carries close and eaType as plain strings plus a TransPage for paging. No field is checked or
 * defaulted, so any value left unset stays null.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedRequestEaOrderListBody {



    private String close;


    private String eaType;

    /**
     * The TransPage is held by reference, so later changes to the object passed in show through
     * here.
     */
    private TransPage page;

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public String getEaType() {
        return eaType;
    }

    public void setEaType(String eaType) {
        this.eaType = eaType;
    }

    public TransPage getPage() {
        return page;
    }

    public void setPage(TransPage page) {
        this.page = page;
    }
}
