/*
 * Holds a list of the same TransQuotationData type that the single-quotation body wraps on its
 * own.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class TransResponseQuotationListBody {

    private List<TransQuotationData> data;

    public List<TransQuotationData> getData() {
        return data;
    }

    public void setData(List<TransQuotationData> data) {
        this.data = data;
    }
}
