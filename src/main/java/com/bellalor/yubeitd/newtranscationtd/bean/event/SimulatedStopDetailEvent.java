/*
 * Carries take-profit/stop-loss detail for one simulated position, in a request and a response
 * form. RequestEvent and ResponseEvent each hold the same twelve fields. Those fields are filled
 * in one go by initParams and read back through getters; there are no setters, so initParams is
 * the only way to populate them. RequestEvent.getData sends only productCode and direction,
 * together with the simulated global. The other ten fields stay on the event object for whoever
 * handles it.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedRequestStopDetailBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

/**
 * 止盈止损详情
 */

public class SimulatedStopDetailEvent {
    /**
     * ResponseEvent mirrors RequestEvent's fields but has no serialization method. Its values come
     * only from initParams.
     */
    public static class ResponseEvent extends TransBaseEvent {
        private String productCode;
        private int direction;
        private String orderNo;
        private String priceUnit;
        private String marketPrice;
        private String lastSettle;

        /**
         * Trigger and commission prices for each side are strings, stored exactly as passed, with
         * no parsing or rounding.
         */
        private String stopProfitTriggerPrice;
        private String stopProfitCommissionPrice;
        private String stopLossTriggerPrice;
        private String stopLossCommissionPrice;

        /**
         * The two status ints are copied unchanged. They stay 0 until initParams runs.
         */
        private int stopProfitStatus;
        private int stopLossStatus;

        public String getProductCode() {
            return productCode;
        }

        public int getDirection() {
            return direction;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getLastSettle() {
            return lastSettle;
        }

        public String getStopProfitTriggerPrice() {
            return stopProfitTriggerPrice;
        }

        public String getStopProfitCommissionPrice() {
            return stopProfitCommissionPrice;
        }

        public String getStopLossTriggerPrice() {
            return stopLossTriggerPrice;
        }

        public String getStopLossCommissionPrice() {
            return stopLossCommissionPrice;
        }

        public int getStopProfitStatus() {
            return stopProfitStatus;
        }

        public int getStopLossStatus() {
            return stopLossStatus;
        }

        /**
         * Overwrites all twelve fields at once, so a second call replaces every value, including
         * with null for any null argument. Several adjacent parameters share the String type, so
         * swapping two of them still compiles and silently stores prices under the wrong names.
         */
        public void initParams(String productCode, int direction, String orderNo, String priceUnit,
                               String marketPrice, String lastSettle, String stopProfitTriggerPrice,
                               String stopProfitCommissionPrice, String stopLossTriggerPrice,
                               String stopLossCommissionPrice, int stopProfitStatus, int stopLossStatus) {
            this.productCode = productCode;
            this.direction = direction;
            this.orderNo = orderNo;
            this.priceUnit = priceUnit;
            this.marketPrice = marketPrice;
            this.lastSettle = lastSettle;
            this.stopProfitTriggerPrice = stopProfitTriggerPrice;
            this.stopProfitCommissionPrice = stopProfitCommissionPrice;
            this.stopLossTriggerPrice = stopLossTriggerPrice;
            this.stopLossCommissionPrice = stopLossCommissionPrice;
            this.stopProfitStatus = stopProfitStatus;
            this.stopLossStatus = stopLossStatus;
        }
    }

    /**
     * Holds the same twelve fields as ResponseEvent and also turns two of them into the outgoing
     * request.
     */
    public static class RequestEvent extends TransBaseEvent {
        private String productCode;
        private int direction;
        private String orderNo;
        private String priceUnit;
        private String marketPrice;
        private String lastSettle;

        private String stopProfitTriggerPrice;
        private String stopProfitCommissionPrice;
        private String stopLossTriggerPrice;
        private String stopLossCommissionPrice;

        private int stopProfitStatus;
        private int stopLossStatus;

        public String getProductCode() {
            return productCode;
        }

        public int getDirection() {
            return direction;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getLastSettle() {
            return lastSettle;
        }

        public String getStopProfitTriggerPrice() {
            return stopProfitTriggerPrice;
        }

        public String getStopProfitCommissionPrice() {
            return stopProfitCommissionPrice;
        }

        public String getStopLossTriggerPrice() {
            return stopLossTriggerPrice;
        }

        public String getStopLossCommissionPrice() {
            return stopLossCommissionPrice;
        }

        public int getStopProfitStatus() {
            return stopProfitStatus;
        }

        public int getStopLossStatus() {
            return stopLossStatus;
        }

        /**
         * Uses the same order-sensitive twelve-argument assignment as ResponseEvent.initParams.
         * Call it before getData; otherwise direction goes out as 0 and productCode as null.
         */
        public void initParams(String productCode, int direction, String orderNo, String priceUnit,
                               String marketPrice, String lastSettle, String stopProfitTriggerPrice,
                               String stopProfitCommissionPrice, String stopLossTriggerPrice,
                               String stopLossCommissionPrice, int stopProfitStatus, int stopLossStatus) {
            this.productCode = productCode;
            this.direction = direction;
            this.orderNo = orderNo;
            this.priceUnit = priceUnit;
            this.marketPrice = marketPrice;
            this.lastSettle = lastSettle;
            this.stopProfitTriggerPrice = stopProfitTriggerPrice;
            this.stopProfitCommissionPrice = stopProfitCommissionPrice;
            this.stopLossTriggerPrice = stopLossTriggerPrice;
            this.stopLossCommissionPrice = stopLossCommissionPrice;
            this.stopProfitStatus = stopProfitStatus;
            this.stopLossStatus = stopLossStatus;
        }

        /**
         * Only direction and productCode reach the body. direction is turned into text with
         * String.valueOf, so a direction of 1 is sent as "1". orderNo, the prices and the statuses
         * are not serialized.
         */
        public String getData() {
            SimulatedRequestDataBean<SimulatedRequestStopDetailBody> requestDataBean = new SimulatedRequestDataBean<>();
            SimulatedRequestStopDetailBody body = new SimulatedRequestStopDetailBody();
            body.setDirection(String.valueOf(direction));
            body.setProductCode(productCode);
            requestDataBean.setBody(body);
            requestDataBean.setGlobal(TranscationAccountManeger.getInstance().getmSimulatedGlobal());
            return mGson.toJson(requestDataBean);
        }
    }
}
