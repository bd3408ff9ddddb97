/*
 * Carries summary values plus a list of chart points. Most values are strings, while avgtime,
 * avgwinpoint and avglostpoint are ints and profitsum is a double, so callers parse the string
 * ones themselves. Nothing is computed here: no total is derived from result_list, and result_list
 * is returned as the same list that was set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class SimulatedResponseEaAssetChartData {

    /**
     * The int fields default to 0 if never set, which reads the same as a real zero.
     */
    private int avgtime;

    /**
     * This is kept as text, so its number format passes through unparsed.
     */
    private String winpointsum;

    private String lostper;

    private String winper;

    private String assetchangeper;

    private String ordersum;

    private String profitper;

    /**
     * profitsum is the only double among the sums, while others such as winpointsum and
     * lostpointsum are strings, so any arithmetic mixing them needs parsing first.
     */
    private double profitsum;

    private String winlotssum;

    private String lostlotssum;

    private String lostpointsum;

    /**
     * avgwinpoint and avglostpoint are ints, so they cannot hold a fraction: 12.7 cannot be
     * stored, only whole values such as 12.
     */
    private int avgwinpoint;

    private int avglostpoint;

    private String assetchange;

    /**
     * The underscore name is kept as is, with accessors getResult_list and setResult_list. Each
     * item holds an asset and a createDate, and the field stays null until set.
     */
    private List<SimulatedResponseEaAssetChartItem> result_list;

    public String getAssetchange() {
        return assetchange;
    }

    public void setAssetchange(String assetchange) {
        this.assetchange = assetchange;
    }

    public int getAvgtime() {
        return avgtime;
    }

    public void setAvgtime(int avgtime) {
        this.avgtime = avgtime;
    }

    public String getWinpointsum() {
        return winpointsum;
    }

    public void setWinpointsum(String winpointsum) {
        this.winpointsum = winpointsum;
    }

    public String getLostper() {
        return lostper;
    }

    public void setLostper(String lostper) {
        this.lostper = lostper;
    }

    public String getWinper() {
        return winper;
    }

    public void setWinper(String winper) {
        this.winper = winper;
    }

    public String getAssetchangeper() {
        return assetchangeper;
    }

    public void setAssetchangeper(String assetchangeper) {
        this.assetchangeper = assetchangeper;
    }

    public String getOrdersum() {
        return ordersum;
    }

    public void setOrdersum(String ordersum) {
        this.ordersum = ordersum;
    }

    public String getProfitper() {
        return profitper;
    }

    public void setProfitper(String profitper) {
        this.profitper = profitper;
    }

    public double getProfitsum() {
        return profitsum;
    }

    public void setProfitsum(double profitsum) {
        this.profitsum = profitsum;
    }

    public String getWinlotssum() {
        return winlotssum;
    }

    public void setWinlotssum(String winlotssum) {
        this.winlotssum = winlotssum;
    }

    public String getLostlotssum() {
        return lostlotssum;
    }

    public void setLostlotssum(String lostlotssum) {
        this.lostlotssum = lostlotssum;
    }

    public String getLostpointsum() {
        return lostpointsum;
    }

    public void setLostpointsum(String lostpointsum) {
        this.lostpointsum = lostpointsum;
    }

    public int getAvgwinpoint() {
        return avgwinpoint;
    }

    public void setAvgwinpoint(int avgwinpoint) {
        this.avgwinpoint = avgwinpoint;
    }

    public int getAvglostpoint() {
        return avglostpoint;
    }

    public void setAvglostpoint(int avglostpoint) {
        this.avglostpoint = avglostpoint;
    }

    public List<SimulatedResponseEaAssetChartItem> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<SimulatedResponseEaAssetChartItem> result_list) {
        this.result_list = result_list;
    }
}
