/*
 * Builds a paged history-commission query for one chosen month, or by default from 20160101 to
 * today. Callers set year, month and pageNum. getDataJson then fills a fresh body with the page,
 * the logged-in account, the date range and fixed market and filter values, attaches the global
 * data from the TranscationAccountManeger singleton and serialises the wrapper. getAuthJson signs
 * that same JSON by hashing a fixed prefix plus the data and storing the hash as the auth
 * password.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransPage;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestHistoryCommissionBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;

import java.security.NoSuchAlgorithmException;

/**
 * @description 历史委托查询事件
 */

public class TransHistoryCommissionEvent {

    public static class RequestEvent extends TransBaseEvent {

        /**
         * Year and month of the query; 0 in either field means no month was chosen, and the
         * default range is used.
         */
        private int year;
        private int month;
        /**
         * Page to request, starting at 1; the page size is fixed at 10 when the JSON is built.
         */
        private int pageNum = 1;
        /**
         * Reused across calls; getDataJson overwrites its global data and body each time, so the
         * newest call wins.
         */
        private RequestDataBean<TransRequestHistoryCommissionBody> data = new RequestDataBean<>();
        private TransPage page = new TransPage();


        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }


        /**
         * The signature is computed over a fresh getDataJson result, so it matches a separately
         * sent data string only if no field changes in between. Returns an empty string when MD5
         * is unavailable.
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

            data.setGlobal(TranscationAccountManeger.getInstance().getmGlobal());

            page.setPageNumber(pageNum);
            page.setPageSize(10);
            TransRequestHistoryCommissionBody body = new TransRequestHistoryCommissionBody();
            body.setPage(page);
            body.setAccount(TranscationAccountManeger.getInstance().getmLoginBody().getAccount());
            String startDate = "20160101";
            String endDate = TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "yyyyMMdd");
            // Example: year 2019 and month 3 give startDate 20190301 through the zero-padding
            // branch, and month 11 gives 20191101 without padding.
            if (year == 0 || month == 0) {// 未选择年月，使用默认开始日期

            } else if (month > 9) {
                startDate = String.format("%s%s%s", year, month, "01");
            } else {
                startDate = String.format("%s0%s%s", year, month, "01");
            }

            // 查询结束时间默认为今天
            if (year == 0 || month == 0) {// 未选择年月，使用默认结束日期

            } else if ((year == TradeDataUtils.getCurrentYear() && month == TradeDataUtils.getCurrentMonth())) {// 当前月，结束日期为今天
            } else if (month > 9) {
                // A chosen month other than the current one ends on its last day. For example,
                // year 2019 and month 3, with getDaysByYearMonth returning 31, give 20190331. In
                // the current year and month, endDate stays today's date from the clock.
                endDate = String.format("%s%s%s", year, month, TradeDataUtils.getDaysByYearMonth(year, month));
            } else {
                endDate = String.format("%s0%s%s", year, month, TradeDataUtils.getDaysByYearMonth(year, month));
            }
            body.setStartDate(startDate);
            body.setEndDate(endDate);
            // Market 02 and empty product code and trade type are sent on every query; no setter
            // changes them.
            body.setMarketId("02");

            body.setProductCode("");
            body.setTradeType("");
            data.setBody(body);
            return mGson.toJson(data);
        }
    }

    /**
     * Declares no members of its own; everything comes from TransBaseEvent.
     */
    public static class ResponseEvent extends TransBaseEvent {


    }

}
