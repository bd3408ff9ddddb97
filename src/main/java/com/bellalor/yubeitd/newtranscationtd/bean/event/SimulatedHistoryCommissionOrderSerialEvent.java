/*
 * Builds the JSON request for a page of historical commission order records, optionally limited to
 * one calendar month. RequestEvent takes a page number, year and month. The first getDataJson call
 * builds the wrapper and caches it, so setters called afterwards no longer change the output. With
 * no month given, the range runs from the fixed start string up to today. With a month, it runs
 * from that month's first day to the day given by getDaysByYearMonth, or to today if that month is
 * the current one.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestHistoryCommissionOrderSerialBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransPage;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;

/**
 * 历史委托订单流水
 */
public class SimulatedHistoryCommissionOrderSerialEvent {
    public static class ResponseEvent extends TransBaseEvent {
    }

    public static class RequestEvent extends TransBaseEvent {
        private int pageNumber;
        private int year;
        private int month;
        /**
         * Null until the first getDataJson call, then reused as is, including the global read from
         * the manager at that moment.
         */
        private SimulatedRequestDataBean<SimulatedRequestHistoryCommissionOrderSerialBody> data;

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
                SimulatedRequestHistoryCommissionOrderSerialBody body = new SimulatedRequestHistoryCommissionOrderSerialBody();
                body.setProductCode("");//代码不传是所有
                body.setDirection("");//交易类型 买卖，请看字典
                body.setOffsetFlag("");
                body.setOrderNo("");

                TransPage page = new TransPage();
                page.setPageNumber(pageNumber);
                // Page size is fixed at 10 records per page.
                page.setPageSize(10);
                body.setPage(page);

                // Default range, used when year or month is 0: this fixed start string and today's
                // date formatted as yyyyMMdd.
                String startDate = "20160101";
                String endDate = TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "yyyyMMdd");
                if (year != 0 && month != 0) {
                    // Pads the month to two digits, so year 2023 with month 3 gives "20230301" and
                    // with month 11 gives "20231101".
                    if (month > 9) {
                        startDate = String.format("%s%s%s", year, month, "01");
                    } else {
                        startDate = String.format("%s0%s%s", year, month, "01");
                    }
                    // For any month other than the current one, the end becomes the year, the
                    // padded month and the value from getDaysByYearMonth. For the current month,
                    // endDate stays at today.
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
