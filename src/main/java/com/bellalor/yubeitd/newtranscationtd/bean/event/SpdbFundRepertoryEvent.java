/*
 * Builds a signed request whose body holds only a fixed type of "0" plus the account's SPDB global
 * block. getAuthJson hashes a fixed prefix joined to getDataJson's output into the inherited auth
 * password. Each call builds everything again from scratch.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbRequestFundRepertoryBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

public class SpdbFundRepertoryEvent {

    public static class RequestEvent extends TransBaseEvent {


        /**
         * Needs no input, but reads the global block at call time, so it reflects the account
         * state held by TranscationAccountManeger at that moment.
         */
        public String getDataJson() {
            RequestDataBean<SpdbRequestFundRepertoryBody> data = new RequestDataBean<>();
            SpdbRequestFundRepertoryBody body = new SpdbRequestFundRepertoryBody();
            body.setType("0");
            data.setBody(body);
            data.setGlobal(TranscationAccountManeger.getInstance().getmSpdbGlobal());
            return mGson.toJson(data);
        }

        /**
         * Rebuilds the data JSON to sign it; on a hashing exception auth is serialized unchanged.
         */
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
