/*
 * Builds the JSON request for closing a short position in the simulated account. RequestEvent
 * gathers product code, order type, price and lots through setters. getData places them in a fresh
 * body, adds the account manager's current simulated global and serializes the result with the
 * inherited mGson. ResponseEvent declares nothing beyond TransBaseEvent.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestCloseShortBody;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

/**
 * 平空
 */
public class SimulatedCloseShortEvent {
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
         * Each call builds a new wrapper from the fields as they stand, so repeated calls reflect
         * the latest setter values. The global comes from the manager at the moment of the call.
         * Price and lots stay strings and are neither parsed nor validated here.
         */
        public String getData() {
            SimulatedRequestDataBean<SimulatedRequestCloseShortBody> dataBean = new SimulatedRequestDataBean<>();
            SimulatedRequestCloseShortBody body = new SimulatedRequestCloseShortBody();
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
