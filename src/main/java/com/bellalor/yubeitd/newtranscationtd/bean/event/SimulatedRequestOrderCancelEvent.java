/*
 * Serializes a cancel-order request for the simulated account. The caller sets an order number on
 * RequestEvent, and getDataJson wraps it in a SimulatedRequestOrderCancelBody next to the current
 * simulated global. ResponseEvent carries no fields of its own.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestOrderCancelBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

/**
 * 撤单事件
 */

public class SimulatedRequestOrderCancelEvent {
    public static class ResponseEvent extends TransBaseEvent {

    }

    public static class RequestEvent extends TransBaseEvent {
        private String orderNo;

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * orderNo is copied into the body unchecked, so it is null if setOrderNo was never called.
         * The global is fetched fresh from the singleton on each call.
         */
        public String getDataJson() {
            SimulatedRequestDataBean<SimulatedRequestOrderCancelBody> requestDataBean = new SimulatedRequestDataBean<>();
            SimulatedRequestOrderCancelBody body = new SimulatedRequestOrderCancelBody();
            body.setOrderNo(orderNo);
            requestDataBean.setBody(body);
            requestDataBean.setGlobal(TranscationAccountManeger.getInstance().getmSimulatedGlobal());
            return mGson.toJson(requestDataBean);
        }
    }
}
