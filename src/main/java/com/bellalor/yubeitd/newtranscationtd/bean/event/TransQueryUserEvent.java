/*
 * Builds the user information query for the logged-in account. getDataJson fills a fresh body with
 * operation type 3, the account from the singleton's login body and empty bank and certificate
 * fields, adds the global data and returns the JSON. getAuthJson hashes a fixed string plus that
 * JSON and stores the hash as the auth password.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestQueryUserBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

/**
 * @description 查询用户信息
 */

public class TransQueryUserEvent {

    public static class RequestEvent extends TransBaseEvent {
        private RequestDataBean<TransRequestQueryUserBody> data = new RequestDataBean<>();

        /**
         * Returns an empty string if MD5 cannot be obtained.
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
            TransRequestQueryUserBody body = new TransRequestQueryUserBody();
            // Operation type is the fixed string 3, and the bank and certificate fields below are
            // sent as empty strings; only the account varies.
            body.setOperationType("3");
            body.setAccount(TranscationAccountManeger.getInstance().getmLoginBody().getAccount());
            body.setBankAccount("");
            body.setBankCode("");
            body.setCertificateCode("");
            body.setCertificateType("");
            data.setBody(body);
            data.setGlobal(TranscationAccountManeger.getInstance().getmGlobal());
            return mGson.toJson(data);
        }
    }

    public static class ResponseEvent extends TransBaseEvent {


    }

}
