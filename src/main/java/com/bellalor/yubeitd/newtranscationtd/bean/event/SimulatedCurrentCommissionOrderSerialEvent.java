/*
 * Builds the JSON request for one page of current commission order records in the simulated
 * account. RequestEvent holds only a page number. getDataJson builds a new body on every call with
 * fixed filters and a fixed page size, adds the manager's current global and serializes it with
 * the inherited mGson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestCurrentCommissionOrderSerialBody;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransPage;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

/**
 * 当前委托订单流水
 */
public class SimulatedCurrentCommissionOrderSerialEvent {
    public static class ResponseEvent extends TransBaseEvent {
    }

    public static class RequestEvent extends TransBaseEvent {
        /**
         * Stays 0 until setPageNum is called, and 0 is then sent as the page number.
         */
        private int pageNum;

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public String getDataJson() {
            TransPage page = new TransPage();
            page.setPageNumber(pageNum);
            // Page size is fixed at 100 records whatever page number is requested.
            page.setPageSize(100);
            SimulatedRequestCurrentCommissionOrderSerialBody body = new SimulatedRequestCurrentCommissionOrderSerialBody();
            body.setPage(page);
            // Product code, direction, offset flag and order number are all sent as empty strings
            // on every call, so no filter can be set from outside.
            body.setProductCode("");//代码不传是所有
            body.setDirection("");//交易类型 买卖，请看字典
            body.setOffsetFlag("");//开平仓标
            body.setOrderNo("");//订单号

            SimulatedRequestDataBean<SimulatedRequestCurrentCommissionOrderSerialBody> data = new SimulatedRequestDataBean<>();
            data.setBody(body);
            data.setGlobal(TranscationAccountManeger.getInstance().getmSimulatedGlobal());
            return mGson.toJson(data);
        }
    }
}
