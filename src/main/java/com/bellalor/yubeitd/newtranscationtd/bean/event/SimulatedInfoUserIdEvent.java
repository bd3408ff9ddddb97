/*
 * Builds the JSON request for account information about one user. getData puts just the userId in
 * a fresh body, adds the manager's current simulated global and serializes the wrapper with the
 * inherited mGson. ResponseEvent adds nothing to TransBaseEvent.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestInfoUserIdBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

/**
 * 账户信息里层
 */
public class SimulatedInfoUserIdEvent {
    public static class ResponseEvent extends TransBaseEvent {
    }

    public static class RequestEvent extends TransBaseEvent {
        /**
         * Copied into the body as set; it stays null if setUserId is never called.
         */
        private String userId;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getData() {
            SimulatedRequestDataBean<SimulatedRequestInfoUserIdBody> dataBean = new SimulatedRequestDataBean<>();
            dataBean.setGlobal(TranscationAccountManeger.getInstance().getmSimulatedGlobal());
            SimulatedRequestInfoUserIdBody body = new SimulatedRequestInfoUserIdBody();
            body.setUserId(userId);
            dataBean.setBody(body);
            return mGson.toJson(dataBean);
        }
    }
}
