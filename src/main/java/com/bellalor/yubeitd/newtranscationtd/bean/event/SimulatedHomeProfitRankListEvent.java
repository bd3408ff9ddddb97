/*
 * Builds the JSON request for the profit ranking list. On each getData call the wrapper carries
 * only the manager's current simulated global and no body, and it is serialized with the inherited
 * mGson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

/**
 * 收益排名
 */
public class SimulatedHomeProfitRankListEvent {
    public static class ResponseEvent extends TransBaseEvent {
    }

    public static class RequestEvent extends TransBaseEvent {
        public String getData() {
            SimulatedRequestDataBean<Object> data = new SimulatedRequestDataBean<>();
            data.setGlobal(TranscationAccountManeger.getInstance().getmSimulatedGlobal());
            return mGson.toJson(data);
        }
    }
}
