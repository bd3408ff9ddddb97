/*
 * Packs a take-profit/stop-loss creation request for the simulated account. Callers fill
 * RequestEvent through its setters: product, direction, the two status ints, and the trigger and
 * entrust prices for each side. getData then copies every field into a
 * SimulatedRequestStopCreateBody and serializes it with the current simulated global. No field is
 * validated, so an unset int goes out as 0 and an unset string as null. ResponseEvent adds nothing
 * to TransBaseEvent.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestStopCreateBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

public class SimulatedStopCreateEvent {
    public static class ResponseEvent extends TransBaseEvent {

    }

    public static class RequestEvent extends TransBaseEvent {
        /**
         * Prices are kept as strings and passed through unparsed, so their format is whatever the
         * caller supplies.
         */
        private String productCode;
        private int direction;
        private int profitStatus;
        private int lossStatus;
        private String profitTrigger;
        private String profitEntrust;
        private String lossTrigger;
        private String lossEntrust;

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public void setProfitStatus(int profitStatus) {
            this.profitStatus = profitStatus;
        }

        public void setLossStatus(int lossStatus) {
            this.lossStatus = lossStatus;
        }

        public void setProfitTrigger(String profitTrigger) {
            this.profitTrigger = profitTrigger;
        }

        public void setProfitEntrust(String profitEntrust) {
            this.profitEntrust = profitEntrust;
        }

        public void setLossTrigger(String lossTrigger) {
            this.lossTrigger = lossTrigger;
        }

        public void setLossEntrust(String lossEntrust) {
            this.lossEntrust = lossEntrust;
        }

        /**
         * Fields are read at call time, so every setter must run before this. The simulated global
         * is taken from the TranscationAccountManeger singleton on each call rather than stored on
         * the event.
         */
        public String getData() {
            SimulatedRequestDataBean<SimulatedRequestStopCreateBody> requestDataBean = new SimulatedRequestDataBean<>();
            SimulatedRequestStopCreateBody body = new SimulatedRequestStopCreateBody();
            body.setDirection(direction);
            body.setLossEntrust(lossEntrust);
            body.setLossStatus(lossStatus);
            body.setLossTrigger(lossTrigger);
            body.setProductCode(productCode);
            body.setProfitEntrust(profitEntrust);
            body.setProfitTrigger(profitTrigger);
            body.setProfitStatus(profitStatus);
            requestDataBean.setBody(body);
            requestDataBean.setGlobal(TranscationAccountManeger.getInstance().getmSimulatedGlobal());
            return mGson.toJson(requestDataBean);
        }
    }
}
