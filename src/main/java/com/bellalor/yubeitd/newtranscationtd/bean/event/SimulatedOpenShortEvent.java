/*
 * Builds the JSON request for opening a short position in the simulated account. RequestEvent
 * stores product code, order type, price and lots from its setters. getData places them in a new
 * body, adds the manager's current simulated global and serializes the result with the inherited
 * mGson. ResponseEvent declares nothing new.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestOpenShortBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

/**
 * 开空
 */
public class SimulatedOpenShortEvent {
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
         * A new wrapper is made on every call from the current field values, and the global is
         * taken from the manager at that moment. Price and lots remain strings and are not
         * validated or converted here.
         */
        public String getData() {
            SimulatedRequestDataBean<SimulatedRequestOpenShortBody> dataBean = new SimulatedRequestDataBean<>();
            SimulatedRequestOpenShortBody body = new SimulatedRequestOpenShortBody();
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
