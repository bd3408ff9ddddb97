/*
 * Builds the request JSON for an app-authority lookup keyed by a mobile number; this request
 * computes no auth password.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestUserAppAuthorityBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestUserAppAuthorityData;

public class TransUserAppAuthorityEvent {

    public static class RequestEvent extends TransBaseEvent {

        private String mobile;

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Creates a new data and body on each call, so the JSON holds the latest setMobile value;
         * if setMobile was never called, mobile is null.
         */
        public String getData() {
            TransRequestUserAppAuthorityData data = new TransRequestUserAppAuthorityData();
            TransRequestUserAppAuthorityBody body = new TransRequestUserAppAuthorityBody();
            body.setMobile(mobile);
            data.setBody(body);
            return mGson.toJson(data);
        }
    }

    public static class ResponseEvent extends TransBaseEvent {

    }
}
