/*
 * Builds the JSON request for closing a long position in the simulated account. RequestEvent
 * collects product code, order type, price and lots through its setters. getData copies them into
 * a fresh body, wraps it with the account manager's current simulated global, and serializes the
 * wrapper with the inherited mGson. ResponseEvent adds nothing to TransBaseEvent.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestCloseLongBody;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

/**
 * 平多
 */
public class SimulatedCloseLongEvent {
    public static class ResponseEvent extends TransBaseEvent {
    }
    public static class RequestEvent extends TransBaseEvent{
        private String productCode;
        private String orderType;
        private String price;
        private String lots;
        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }
        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setLots(String lots) {
            this.lots = lots;
        }

        /**
         * Creates a new wrapper on every call, so setter changes show up in the next call. The
         * global is read from the manager at call time, so it must be set there first. All four
         * strings pass through unchanged, with no parsing or range checks.
         */
        public String getData() {
            SimulatedRequestDataBean<SimulatedRequestCloseLongBody> dataBean = new SimulatedRequestDataBean<>();
            SimulatedRequestCloseLongBody body = new SimulatedRequestCloseLongBody();
            body.setProductCode(productCode);
            body.setOrderType(orderType);
            body.setPrice(price);
            body.setLots(lots);
            dataBean.setBody(body);
            dataBean.setGlobal(TranscationAccountManeger.getInstance().getmSimulatedGlobal());
            return mGson.toJson(dataBean);
        }
    }
}
