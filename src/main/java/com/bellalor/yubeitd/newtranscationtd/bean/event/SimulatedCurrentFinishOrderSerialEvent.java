/*
 * Builds the JSON request for one page of current finished order records in the simulated account.
 * RequestEvent carries just a page number. getDataJson makes a new body on each call with empty
 * filter strings and a page size of 100. It then attaches the manager's current global and
 * serializes it with the inherited mGson.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestCurrentFinishOrderSerialBody;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransPage;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

/**
 * 当前完成订单流水
 */
public class SimulatedCurrentFinishOrderSerialEvent {
    public static class ResponseEvent extends TransBaseEvent {
    }

    public static class RequestEvent extends TransBaseEvent {
        /**
         * Defaults to 0 when setPageNum is never called, and that 0 goes into the request.
         */
        private int pageNum;

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public String getDataJson() {
            TransPage page = new TransPage();
            page.setPageNumber(pageNum);
            page.setPageSize(100);
            SimulatedRequestCurrentFinishOrderSerialBody body = new SimulatedRequestCurrentFinishOrderSerialBody();
            body.setPage(page);
            // All four filters are fixed empty strings; this class offers no way to set them.
            body.setProductCode("");
            body.setDirection("");//交易类型 买卖，请看字典
            body.setOffsetFlag("");
            body.setOrderNo("");

            SimulatedRequestDataBean<SimulatedRequestCurrentFinishOrderSerialBody> data = new SimulatedRequestDataBean<>();
            data.setBody(body);
            data.setGlobal(TranscationAccountManeger.getInstance().getmSimulatedGlobal());
            return mGson.toJson(data);
        }
    }
}
