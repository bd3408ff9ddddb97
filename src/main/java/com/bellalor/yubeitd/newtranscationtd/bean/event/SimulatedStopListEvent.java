/*
 * Builds the request for the simulated take-profit/stop-loss list. RequestEvent sends the current
 * simulated global with an empty Object as body, and ResponseEvent adds no fields.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

/**
 * 止盈止损列表
 */

public class SimulatedStopListEvent {
    public static class ResponseEvent extends TransBaseEvent {

    }

    public static class RequestEvent extends TransBaseEvent {
        public String getData() {
            SimulatedRequestDataBean<Object> requestDataBean = new SimulatedRequestDataBean<>();
            requestDataBean.setGlobal(TranscationAccountManeger.getInstance().getmSimulatedGlobal());
            // A bare new Object() has no fields, so the body is present but carries no data.
            requestDataBean.setBody(new Object());
            return mGson.toJson(requestDataBean);
        }
    }
}
