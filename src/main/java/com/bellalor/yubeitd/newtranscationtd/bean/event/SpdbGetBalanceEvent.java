/*
 * Builds a signed request with an empty body object and the account's SPDB global block.
 * getAuthJson signs getDataJson's output into the inherited auth password. Neither method caches.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

public class SpdbGetBalanceEvent {

    public static class RequestEvent extends TransBaseEvent {
        public String getDataJson() {
            RequestDataBean<Object> data = new RequestDataBean<>();
            // A plain new Object() has no fields, so the body serializes as an empty JSON object
            // and only the global block carries data.
            data.setBody(new Object());
            data.setGlobal(TranscationAccountManeger.getInstance().getmSpdbGlobal());
            return mGson.toJson(data);
        }

        public String getAuthJson() {
            try {
                auth.setPassword(MdUtils.md5Encrypt("YOUR_SIGN_KEY" + getDataJson()));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return mGson.toJson(auth);
        }
    }

    public static class ResponseEvent extends TransBaseEvent {

    }
}
