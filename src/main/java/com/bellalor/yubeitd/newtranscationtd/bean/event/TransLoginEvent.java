/*
 * Groups the login request and response objects. The caller assigns the request's data with the
 * login body. getDataJson serialises it, and getAuthJson signs the result by hashing a fixed
 * string plus the JSON and returning the auth object carrying that hash.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestLoginBody;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

/**
 * @description 交易登录事件
 */

public class TransLoginEvent {

    /**
     * A public, non-final static holding 1; it can be reassigned at run time.
     */
    public static int LOGIN_SUCCESS = 1;

    /**
     * Event kind carried by an outer-class instance, meant to be compared with constants such as
     * LOGIN_SUCCESS.
     */
    public int eventType;

    public static class RequestEvent extends TransBaseEvent {

        public RequestDataBean<TransRequestLoginBody> data;

        @Override
        public String getAuthJson() {
            String dataJson = "";
            try {
                dataJson = MdUtils.md5Encrypt("YOUR_SIGN_KEY" + getDataJson());
                auth.setPassword(dataJson);
                dataJson = mGson.toJson(auth);

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return dataJson;
        }

        @Override
        public String getDataJson() {
            // If data was never assigned, Gson writes the JSON literal null.
            return mGson.toJson(data);
        }
    }

    public static class ResponseEvent extends TransBaseEvent {

    }

}
