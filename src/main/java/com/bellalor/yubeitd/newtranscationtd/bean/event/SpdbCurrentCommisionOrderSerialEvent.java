/*
 * Requests one page of current commission orders for the Spdb account. The caller sets a page
 * number. getDataJson builds the body with a fixed page size of 10 and empty strings for product
 * code, direction and offset flag, then wraps it in a RequestDataBean with the Spdb global.
 * getAuthJson signs that same JSON with an MD5 digest stored as auth's password.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbRequestCurrentCommissionOrderSerialBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransPage;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

/**
 * 当前委托单
 */

public class SpdbCurrentCommisionOrderSerialEvent {
    public static class ResponseEvent extends TransBaseEvent {

    }

    public static class RequestEvent extends TransBaseEvent {

        /**
         * Defaults to 0 if setPageNum is never called, and is passed through without range checks.
         */
        private int pageNum;

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public String getDataJson() {
            TransPage page = new TransPage();
            page.setPageNumber(pageNum);
            // Page size is fixed at 10; callers can only choose which page.
            page.setPageSize(10);
            SpdbRequestCurrentCommissionOrderSerialBody body = new SpdbRequestCurrentCommissionOrderSerialBody();
            body.setPage(page);
            body.setProductCode("");
            body.setDirection("");
            body.setOffsetFlag("");
            body.getOrderNo();
            RequestDataBean<SpdbRequestCurrentCommissionOrderSerialBody> requestDataBean = new RequestDataBean<>();
            requestDataBean.setBody(body);
            requestDataBean.setGlobal(TranscationAccountManeger.getInstance().getmSpdbGlobal());
            return mGson.toJson(requestDataBean);
        }

        /**
         * The MD5 input is a fixed prefix followed by a fresh getDataJson result. The data JSON
         * sent with it must therefore be built from the same pageNum and global, or the digest
         * will not match it. If MD5 is unavailable, the stack trace is printed and auth is still
         * serialized, without the password being set here.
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
