/*
 * Builds a signed, paged history query for one month or for the whole range up to today. The
 * setters store the page number, year and month. The first getDataJson call builds the
 * RequestDataBean with a date range and the account's SPDB global block, then keeps it. Each call
 * serializes that kept bean again, and getAuthJson signs the result. Setters must run before the
 * first getDataJson or getAuthJson call.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbRequestHistoryCommissionOrderSerialBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransPage;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;

import java.security.NoSuchAlgorithmException;

public class SpdbHistoryCommissionOrderSerialEvent {

    public static class RequestEvent extends TransBaseEvent {
        private int pageNumber;

        private int year;

        private int month;

        /**
         * Cached request bean; it stays null until the first getDataJson call and is reused after
         * that.
         */
        private RequestDataBean<SpdbRequestHistoryCommissionOrderSerialBody> data;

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
            // The bean is built once, but serialized on every call; year, month or page changes
            // made afterwards are ignored.
            if (data == null) {
                data = new RequestDataBean<>();
                SpdbRequestHistoryCommissionOrderSerialBody body = new SpdbRequestHistoryCommissionOrderSerialBody();
                // Filter fields are set to empty strings rather than left null.
                body.setProductCode("");
                body.setDirection("");
                body.setOffsetFlag("");
                body.setOrderNo("");
                TransPage page = new TransPage();
                page.setPageNumber(pageNumber);
                // Page size is fixed at 10; only the page number comes from the caller.
                page.setPageSize(10);
                body.setPage(page);

                // startTime defaults to a fixed earliest date string and endTime is always
                // assigned below; both are yyyyMMdd strings.
                String startTime = "20160101", endTime;
                String curItemTime = TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "yyyyMMdd");
                // A year or month of 0, such as an unset field, selects the whole range from the
                // fixed start up to today.
                if (year == 0 || month == 0) {
                    endTime = curItemTime;
                } else {
                    // Months 10 to 12 print as two digits; months below 10 get a leading 0, so
                    // month 3 becomes 03. The day is then 01.
                    if (month > 9) {
                        startTime = String.format("%s%s%s", year, month, "01");
                    } else {
                        startTime = String.format("%s0%s%s", year, month, "01");
                    }

                    // For the current month the range ends today rather than at the month's last
                    // day.
                    if (year == TradeDataUtils.getCurrentYear() && month == TradeDataUtils.getCurrentMonth()) {
                        endTime = curItemTime;
                    } else {
                        // The end day is whatever getDaysByYearMonth returns for that year and
                        // month, printed with %s after the padded month.
                        if (month > 9) {
                            endTime = String.format("%s%s%s", year, month, TradeDataUtils.getDaysByYearMonth(year, month));
                        } else {
                            endTime = String.format("%s0%s%s", year, month, TradeDataUtils.getDaysByYearMonth(year, month));
                        }
                    }
                }

                body.setStartDate(startTime);
                body.setEndDate(endTime);

                data.setBody(body);
                data.setGlobal(TranscationAccountManeger.getInstance().getmSpdbGlobal());
            }
            return mGson.toJson(data);
        }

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
