/*
 * Builds the logout request. It sends no body, only the global data from the
 * TranscationAccountManeger singleton. getDataJson produces that JSON, and getAuthJson hashes a
 * fixed string followed by it to fill the auth password.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

/**
 * @description 交易退出登录事件
 */

public class TransLogoutEvent {

    public static class RequestEvent extends TransBaseEvent {
        /**
         * Created once and refilled on each getDataJson call.
         */
        public RequestDataBean<Object> data = new RequestDataBean<>();

        /**
         * Returns an empty string if the MD5 algorithm cannot be found.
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
            // The body is cleared on every call, so the request holds only the current global
            // data.
            data.setBody(null);
            data.setGlobal(TranscationAccountManeger.getInstance().getmGlobal());
            return mGson.toJson(data);
        }
    }

    public static class ResponseEvent extends TransBaseEvent {

    }

}
