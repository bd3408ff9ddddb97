/*
 * Builds the JSON request for the first page of EA orders of one eaType. getData creates a new
 * body on each call, with a fixed close value of "-1" and a fixed page of 20 records at page 1. It
 * then attaches the manager's current global and serializes the wrapper with the inherited mGson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestEaOrderListBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransPage;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

/**
 * EA订单列表
 */
public class SimulatedEaOrderListEvent {
    public static class ResponseEvent extends TransBaseEvent {
    }

    public static class RequestEvent extends TransBaseEvent {
        private String eaType;

        public void setEaType(String eaType) {
            this.eaType = eaType;
        }

        public String getData() {
            SimulatedRequestDataBean<SimulatedRequestEaOrderListBody> data = new SimulatedRequestDataBean<>();
            SimulatedRequestEaOrderListBody body = new SimulatedRequestEaOrderListBody();
            body.setClose("-1");
            body.setEaType(eaType);
            TransPage page = new TransPage();
            page.setPageSize(20);
            // Only page 1 is ever requested, since neither page number nor page size has a setter.
            page.setPageNumber(1);
            body.setPage(page);
            data.setBody(body);
            data.setGlobal(TranscationAccountManeger.getInstance().getmSimulatedGlobal());
            return mGson.toJson(data);
        }
    }
}
