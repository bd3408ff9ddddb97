/*
 * Builds the JSON request for simulated account information. getData sends only the manager's
 * current simulated global, with no body set, serialized through the inherited mGson on every
 * call.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

/**
 * 账户信息
 */
public class SimulatedInfoEvent {
    public static class ResponseEvent extends TransBaseEvent {
    }

    public static class RequestEvent extends TransBaseEvent {
        public String getData() {
            SimulatedRequestDataBean<Object> dataBean = new SimulatedRequestDataBean<>();
            dataBean.setGlobal(TranscationAccountManeger.getInstance().getmSimulatedGlobal());
            return mGson.toJson(dataBean);
        }
    }
}
