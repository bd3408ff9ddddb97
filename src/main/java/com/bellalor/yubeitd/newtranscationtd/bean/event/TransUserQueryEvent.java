/*
 * Builds and signs the query for the user's account-opening information. getDataJson fills a new
 * body from shared state: the logged-in user's mobile from GlobalData and the global section from
 * TranscationAccountManeger. getAuthJson then MD5-hashes a fixed prefix with that JSON and stores
 * the result as the auth password.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestUserQueryBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

/**
 * 获取开户用户信息
 */
public class TransUserQueryEvent {

    public static class UserQueryRequestEvent extends TransBaseEvent {

        private RequestDataBean<TransRequestUserQueryBody> data = new RequestDataBean<>();

        public String getAuthJson() {
            try {
                // getDataJson runs again here and rewrites data's body and global, so the
                // signature matches the shared state at the time of signing.
                auth.setPassword(MdUtils.md5Encrypt("YOUR_AUTH_SALT" + getDataJson()));

                return mGson.toJson(auth);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return "";
            }
        }

        public String getDataJson() {
            TransRequestUserQueryBody body = new TransRequestUserQueryBody();
            body.setOperationType("3");
            body.setMobile(GlobalData.get().mUserInfoBean.getMobile());
            // The bank and certificate fields are sent as empty strings rather than left null.
            body.setBankAccount("");
            body.setBankCode("");
            body.setCertificateCode("");
            body.setCertificateType("");
            data.setBody(body);
            data.setGlobal(TranscationAccountManeger.getInstance().getmGlobal());
            return mGson.toJson(data);
        }
    }

    public static class UserQueryResponseEvent extends TransBaseEvent {
    }
}
