/*
 * Builds and signs the rate request for the logged-in account. The body holds only the account
 * taken from TranscationAccountManeger's login body. The signature is an MD5 of a fixed prefix
 * plus that JSON, written into auth's password.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestUserRateBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

public class TransUserRateEvent {


    public static class RequestEvent extends TransBaseEvent {

        private RequestDataBean<TransRequestUserRateBody> data = new RequestDataBean<>();

        public String getAuthJson() {
            try {
                auth.setPassword(MdUtils.md5Encrypt("YOUR_AUTH_SALT" + getDataJson()));

                return mGson.toJson(auth);
            } catch (NoSuchAlgorithmException e) {
                // If MD5 is not available, the caller gets an empty string instead of an
                // exception.
                e.printStackTrace();
                return "";
            }
        }

        public String getDataJson() {
            TransRequestUserRateBody body = new TransRequestUserRateBody();
            // A login body must be stored first; if getmLoginBody returns null, this line throws
            // NullPointerException.
            body.setAccount(TranscationAccountManeger.getInstance().getmLoginBody().getAccount());
            data.setBody(body);
            data.setGlobal(TranscationAccountManeger.getInstance().getmGlobal());
            return mGson.toJson(data);
        }
    }

    public static class ResponseEvent extends TransBaseEvent {
    }

}
