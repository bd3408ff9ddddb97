/*
 * Builds the JSON request for a user's personal trading information. RequestEvent takes a token
 * and a userId. getData first stores a global built from the token into the account manager, then
 * reads that global back into the wrapper alongside a body holding the userId, and serializes it
 * with the inherited mGson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestMyMarketBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

/**
 * 查询个人交易信息
 */
public class SimulatedMarketEvent {
    public static class ResponseEvent extends TransBaseEvent {
    }

    public static class RequestEvent extends TransBaseEvent {
        private String token;
        private String userId;

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getData() {
            SimulatedRequestDataBean<SimulatedRequestMyMarketBody> dataBean = new SimulatedRequestDataBean<>();
            // Overwrites the manager's shared simulated global with one built from two empty
            // strings and the token before reading it back. This call therefore changes state that
            // the other request events also read.
            TranscationAccountManeger.getInstance().setmSimulatedGlobal("", "", token);
            dataBean.setGlobal(TranscationAccountManeger.getInstance().getmSimulatedGlobal());

            SimulatedRequestMyMarketBody body = new SimulatedRequestMyMarketBody();
            body.setUserId(userId);
            dataBean.setBody(body);
            return mGson.toJson(dataBean);
        }
    }
}
