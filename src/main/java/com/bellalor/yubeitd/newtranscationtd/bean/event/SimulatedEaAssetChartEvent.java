/*
 * Builds the JSON request for an EA asset chart covering the last 365 days. RequestEvent takes an
 * eaType. getData derives both dates from the system clock, attaches the manager's current global
 * and serializes the wrapper with the inherited mGson. ResponseEvent adds nothing.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestEaAssetChartBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;

/**
 * EA收益曲线
 */
public class SimulatedEaAssetChartEvent {
    public static class ResponseEvent extends TransBaseEvent {
    }

    public static class RequestEvent extends TransBaseEvent {
        private String eaType;

        public void setEaType(String eaType) {
            this.eaType = eaType;
        }

        public String getData() {
            SimulatedRequestDataBean<SimulatedRequestEaAssetChartBody> data = new SimulatedRequestDataBean<>();
            SimulatedRequestEaAssetChartBody body = new SimulatedRequestEaAssetChartBody();
            body.setEaType(eaType);
            // The L suffix keeps the arithmetic in long, because 365*24*60*60*1000 is
            // 31,536,000,000, far above int's 2,147,483,647, so int math would overflow. The start
            // is exactly that many milliseconds before now, formatted as yyyy-MM-dd.
            body.setStartDate(TradeDataUtils.formatTimestamp(System.currentTimeMillis() - 365L * 24 * 60 * 60 * 1000, "yyyy-MM-dd"));
            // The clock is read again here, so the end is today's date at the moment of this call.
            body.setEndDate(TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd"));
            data.setGlobal(TranscationAccountManeger.getInstance().getmSimulatedGlobal());
            data.setBody(body);
            return mGson.toJson(data);
        }
    }
}
