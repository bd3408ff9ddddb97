/*
 * Groups the request and response objects for replacing a product code. The caller assigns the
 * public data field directly. getDataJson serialises it as is, and getAuthJson signs that JSON
 * with an MD5 hash of a fixed string prefix, placed in the auth password.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestReplaceVarietyCodeBody;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

/**
 * @description 替换商品代码
 */

public class TransReplaceVarietyCodeEvent {

    public static class RequestEvent extends TransBaseEvent {

        public RequestDataBean<TransRequestReplaceVarietyCodeBody> data;

        /**
         * Returns an empty string when MD5 is unavailable.
         */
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
            // Unassigned data serialises as the JSON literal null.
            return mGson.toJson(data);
        }
    }

    public static class ResponseEvent extends TransBaseEvent {


    }


}
