/*
 * Wraps a user id in a TradeRequestIntegralBody inside TradeRequestIntegralData and serializes it
 * with the inherited mGson. No global block or signature is added, and each call rebuilds the
 * JSON.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.TradeRequestIntegralBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TradeRequestIntegralData;

public class TradeIntegralEvent {
    public static class RequestEvent extends TransBaseEvent {
        private String userId;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Call setUserId first; otherwise the body carries a null user id.
         */
        public String getData() {
            TradeRequestIntegralData data = new TradeRequestIntegralData();
            TradeRequestIntegralBody body = new TradeRequestIntegralBody();
            body.setUserId(userId);
            data.setBody(body);
            return mGson.toJson(data);
        }
    }

    public static class ResponseEvent extends TransBaseEvent{

    }
}
