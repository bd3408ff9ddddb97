/*
 * Wraps a single quotation data object, where the list body holds many.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransResponseQuotationGetBody {

    private TransQuotationData data;

    public TransQuotationData getData() {
        return data;
    }

    public void setData(TransQuotationData data) {
        this.data = data;
    }
}
