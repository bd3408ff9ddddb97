/*
 * Queries the current deferred positions of the Spdb account. getDataJson sends an empty Object
 * body with the Spdb global. getAuthJson hashes a fixed prefix plus that JSON with MD5, stores the
 * result as auth's password and then serializes auth.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

/**
 * 当前延期合约
 */

public class SpdbCurrentDelayPositionEvent {
    public static class ResponseEvent extends TransBaseEvent {
    }

    public static class RequestEvent extends TransBaseEvent {
        /**
         * Builds its own copy of the data JSON, so the Spdb global must not change between
         * producing the data string and the auth string.
         */
        public String getAuthJson() {
            try {
                auth.setPassword(MdUtils.md5Encrypt("SPDB_SIGN_KEY_PLACEHOLDER" + getDataJson()));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return mGson.toJson(auth);
        }

        public String getDataJson() {
            RequestDataBean<Object> requestDataBean = new RequestDataBean<>();
            Object body = new Object();
            requestDataBean.setBody(body);
            requestDataBean.setGlobal(TranscationAccountManeger.getInstance().getmSpdbGlobal());
            return mGson.toJson(requestDataBean);
        }
    }
}
