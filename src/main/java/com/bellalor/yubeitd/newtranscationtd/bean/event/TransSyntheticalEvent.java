/*
 * Holds the request and response events for the combined-business call. The request turns its
 * public data field into JSON and signs it: getAuthJson MD5-hashes a fixed prefix joined to that
 * JSON, stores the hash as the auth password and then returns auth as JSON.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestSyntheticalBody;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

public class TransSyntheticalEvent {

    /**
     * 综合业务
     */
    public static class RequestEvent extends TransBaseEvent {

        public RequestDataBean<TransRequestSyntheticalBody> data;

        public String getAuthJson() {
            try {
                // Set data before this call, because the hash covers data's JSON as it is at this
                // moment.
                auth.setPassword(MdUtils.md5Encrypt("YOUR_AUTH_SALT" + getDataJson()));

                return mGson.toJson(auth);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return "";
            }
        }

        public String getDataJson() {
            return mGson.toJson(data);
        }
    }

    public static class ResponseEvent extends TransBaseEvent {

    }
}
