/*
 * Builds the JSON request for opening a simulated account. getData wraps a body holding only the
 * userId together with the manager's current simulated global, and serializes it with the
 * inherited mGson on every call.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestOpenBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

/**
 * 开户
 */
public class SimulatedOpenEvent {
    public static class ResponseEvent extends TransBaseEvent {
    }
    public static class RequestEvent extends TransBaseEvent{
        /**
         * Passed into the body unchanged; it is null when setUserId has not been called.
         */
        private String userId;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getData() {
            SimulatedRequestDataBean<SimulatedRequestOpenBody> dataBean = new SimulatedRequestDataBean<>();
            dataBean.setGlobal(TranscationAccountManeger.getInstance().getmSimulatedGlobal());
            SimulatedRequestOpenBody body = new SimulatedRequestOpenBody();
            body.setUserId(userId);
            dataBean.setBody(body);
            return mGson.toJson(dataBean);
        }
    }

}
