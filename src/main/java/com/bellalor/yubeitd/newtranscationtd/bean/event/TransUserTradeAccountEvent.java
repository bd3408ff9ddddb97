/*
 * Builds the request JSON for a user's trade-account lookup keyed by a mobile number; no auth
 * signing happens here.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestUserTradeAccountBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestUserTradeAccountData;

/**
 * 获取开户用户交易账户信息
 */
public class TransUserTradeAccountEvent {

    public static class RequestEvent extends TransBaseEvent {

        private String mobile;

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Rebuilt on every call from the latest setMobile value; a mobile that was never set is
         * sent as null.
         */
        public String getDataJson() {
            TransRequestUserTradeAccountData data = new TransRequestUserTradeAccountData();
            TransRequestUserTradeAccountBody body = new TransRequestUserTradeAccountBody();
            body.setMobile(mobile);
            data.setBody(body);
            return mGson.toJson(data);
        }
    }

    public static class ResponseEvent extends TransBaseEvent {

    }
}
