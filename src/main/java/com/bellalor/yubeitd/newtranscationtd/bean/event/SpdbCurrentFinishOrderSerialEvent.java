/*
 * Fetches one page of current filled orders for the Spdb account. setPageNumber stores the page,
 * and getDataJson wraps it in a body with a page size of 10 next to the Spdb global. getAuthJson
 * signs that JSON by hashing a fixed prefix plus a fresh getDataJson result into auth's password.
 * Both strings must come from the same state for the digest to match the data.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbRequestCurrentFinishOrderSerialBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransPage;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

/**
 * 当前成交单
 */

public class SpdbCurrentFinishOrderSerialEvent {

    public static class ResponseEvent extends TransBaseEvent {

    }

    public static class RequestEvent extends TransBaseEvent {

        /**
         * Stays 0 when setPageNumber is never called and is sent unchecked.
         */
        private int pageNumber;

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        /**
         * Page size is hard-coded to 10. The global is read from the singleton at call time.
         */
        public String getDataJson() {
            RequestDataBean<SpdbRequestCurrentFinishOrderSerialBody> requestDataBean = new RequestDataBean<>();
            SpdbRequestCurrentFinishOrderSerialBody body = new SpdbRequestCurrentFinishOrderSerialBody();
            TransPage page = new TransPage();
            page.setPageSize(10);
            page.setPageNumber(pageNumber);
            body.setPage(page);
            requestDataBean.setBody(body);
            requestDataBean.setGlobal(TranscationAccountManeger.getInstance().getmSpdbGlobal());
            return mGson.toJson(requestDataBean);
        }

        /**
         * If MD5 is unavailable, the exception is printed and auth is still serialized, without
         * the password being set here.
         */
        public String getAuthJson() {
            try {
                auth.setPassword(MdUtils.md5Encrypt("SPDB_SIGN_KEY_PLACEHOLDER" + getDataJson()));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return mGson.toJson(auth);
        }
    }
}
