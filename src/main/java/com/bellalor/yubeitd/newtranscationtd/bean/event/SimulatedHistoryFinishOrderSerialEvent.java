/*
 * Builds the JSON request for a page of historical finished order records, optionally limited to
 * one month. RequestEvent takes a page number, year and month. The first getDataJson call builds
 * and caches the wrapper, so later setter calls leave the output unchanged. Without a month, the
 * range runs from the fixed start string to today. With one, it runs from that month's first day
 * to the value of getDaysByYearMonth, or only to today when it is the current month.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestHistoryFinishOrderSerialBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransPage;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;

/**
 * 历史完成订单流水
 */
public class SimulatedHistoryFinishOrderSerialEvent {
    public static class ResponseEvent extends TransBaseEvent {
    }

    public static class RequestEvent extends TransBaseEvent {
        private int pageNumber;
        private int year;
        private int month;
        /**
         * Null until the first getDataJson call. It is then returned unchanged on every call,
         * along with the global captured at that moment.
         */
        private SimulatedRequestDataBean<SimulatedRequestHistoryFinishOrderSerialBody> data;

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public String getDataJson() {
            if (data == null) {
                data = new SimulatedRequestDataBean<>();
                SimulatedRequestHistoryFinishOrderSerialBody body = new SimulatedRequestHistoryFinishOrderSerialBody();
                body.setProductCode("");//代码不传是所有
                body.setDirection("");//交易类型 买卖
                body.setOffsetFlag("");
                body.setOrderNo("");

                TransPage page = new TransPage();
                page.setPageNumber(pageNumber);
                // Ten records per page, a fixed value.
                page.setPageSize(10);
                body.setPage(page);

                // These defaults apply whenever year or month is 0: the fixed start string and
                // today's date as yyyyMMdd.
                String startDate = "20160101";
                String endDate = TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "yyyyMMdd");
                if (year != 0 && month != 0) {
                    // Months 1 to 9 get a leading zero, so year 2022 with month 7 yields
                    // "20220701", while month 12 yields "20221201".
                    if (month > 9) {
                        startDate = String.format("%s%s%s", year, month, "01");
                    } else {
                        startDate = String.format("%s0%s%s", year, month, "01");
                    }
                    // The end moves off today only when the year or month differs from the current
                    // one. In that case it is the year, the padded month and the
                    // getDaysByYearMonth result joined together.
                    if (year != TradeDataUtils.getCurrentYear() || month != TradeDataUtils.getCurrentMonth()) {
                        if (month > 9) {
                            endDate = String.format("%s%s%s", year, month, TradeDataUtils.getDaysByYearMonth(year, month));
                        } else {
                            endDate = String.format("%s0%s%s", year, month, TradeDataUtils.getDaysByYearMonth(year, month));
                        }
                    }
                }
                body.setStartDate(startDate);
                body.setEndDate(endDate);
                data.setBody(body);
                data.setGlobal(TranscationAccountManeger.getInstance().getmSimulatedGlobal());
            }
            return mGson.toJson(data);
        }
    }
}
