/*
 * Builds a fund transfer-in or transfer-out application. The caller sets the access way, amount
 * and fund password. getDataJson then fills a reused body with those values, the logged-in
 * account, empty remark and bank password, and a digest of the fund password, and wraps it with
 * the global data. getAuthJson signs the resulting JSON like the other events, using an MD5 hash
 * of a fixed string plus the data.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestOutInMoneyApplyBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;

import java.security.NoSuchAlgorithmException;

/**
 * @description 出入金申请事件
 */

public class TransOutInMoneyEvent {

    public static class RequestEvent extends TransBaseEvent {

        /**
         * Raw inputs, read only when getDataJson runs; the fund password is never sent as given,
         * only its digest.
         */
        private String accessWay;
        private String tradeMoney;
        private String fundPassword;


        private RequestDataBean<TransRequestOutInMoneyApplyBody> data = new RequestDataBean<>();
        private TransRequestOutInMoneyApplyBody body = new TransRequestOutInMoneyApplyBody();

        public void setAccessWay(String accessWay) {
            this.accessWay = accessWay;
        }

        public void setTradeMoney(String tradeMoney) {
            this.tradeMoney = tradeMoney;
        }

        public void setFundPassword(String fundPassword) {
            this.fundPassword = fundPassword;
        }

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
            // If hashing fails, the exception is printed and the wrapper is serialised with
            // whatever body and global data it held before.
            try {
                body.setAccessWay(accessWay);
                body.setAccount(TranscationAccountManeger.getInstance().getmLoginBody().getAccount());
                body.setTradeMoney(tradeMoney);
                body.setRemark("");
                body.setBankPassword("");
                // The fund password is reduced to characters 8 through 23 of its MD5 string, 16
                // characters in all. A hash string shorter than 24 characters would throw
                // StringIndexOutOfBoundsException.
                body.setFundPassword(MdUtils.md5Encrypt(fundPassword).substring(8, 24));
                data.setBody(body);
                data.setGlobal(TranscationAccountManeger.getInstance().getmGlobal());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return mGson.toJson(data);
        }
    }

    public static class ResponseEvent extends TransBaseEvent {


    }

}
