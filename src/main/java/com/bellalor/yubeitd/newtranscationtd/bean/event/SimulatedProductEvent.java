/*
 * Builds the JSON for the simulated product query. RequestEvent wraps only the simulated global
 * from the TranscationAccountManeger singleton in a SimulatedRequestDataBean and leaves the body
 * unset. ResponseEvent adds nothing to TransBaseEvent.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

/**
 * 参数事件
 */

public class SimulatedProductEvent {
    public static class ResponseEvent extends TransBaseEvent {

    }

    public static class RequestEvent extends TransBaseEvent {
        /**
         * The global is read from the singleton on every call, so the JSON reflects the account
         * state at the moment of serialization.
         */
        public String getData() {
            SimulatedRequestDataBean<Object> requestDataBean = new SimulatedRequestDataBean<>();
            requestDataBean.setGlobal(TranscationAccountManeger.getInstance().getmSimulatedGlobal());
            return mGson.toJson(requestDataBean);
        }
    }
}
