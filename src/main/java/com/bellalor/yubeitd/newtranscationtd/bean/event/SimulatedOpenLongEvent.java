/*
 * Builds the JSON request for opening a long position in the simulated account. RequestEvent
 * gathers product code, order type, price and lots through setters. getData copies them into a new
 * body, attaches the manager's current simulated global and serializes the wrapper with the
 * inherited mGson. ResponseEvent adds no members.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestOpenLongBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

/**
 * 开多
 */
public class SimulatedOpenLongEvent {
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
         * Builds a fresh wrapper each call, so it always reflects the latest setter values. The
         * global must already be set on the manager because it is read at this moment. The strings
         * are sent as given, without parsing or checks.
         */
        public String getData() {
            SimulatedRequestDataBean<SimulatedRequestOpenLongBody> dataBean = new SimulatedRequestDataBean<>();
            SimulatedRequestOpenLongBody body = new SimulatedRequestOpenLongBody();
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
