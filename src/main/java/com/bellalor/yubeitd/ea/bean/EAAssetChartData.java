/*
 * Holds one asset-chart payload: a list of EAAssetChartItem rows plus summary figures for the same
 * chart, reached through EAAssetChartResponse.getData(). There is no logic here, since every
 * member is a plain field with a getter and setter. Values stay exactly as set, and unset fields
 * keep Java defaults: null for the list and the strings, 0.0 for the doubles.
 */
package com.bellalor.yubeitd.ea.bean;

import java.util.List;

public class EAAssetChartData {
	/**
	 * Chart rows, null until setResult_list is called; the getter hands back the same list
	 * reference that was set, so changes made through it show up here.
	 */
	private List<EAAssetChartItem> result_list;
	/**
	 * Summary values are split by type: assetchange, assetchangeper, the per fields and most sums
	 * are Strings, so arithmetic on them needs parsing first, while the avg fields and profitsum
	 * are doubles.
	 */
	private String assetchange;
	private String assetchangeper;
	private double avglostpoint;
	private double avgtime;
	private double avgwinpoint;
	private String lostlotssum;
	private String lostper;
	private String lostpointsum;
	private String ordersum;
	/**
	 * profitsum is the only sum held as a double; lostlotssum, lostpointsum, ordersum, winlotssum
	 * and winpointsum are all Strings.
	 */
	private double profitsum;
	private String profitper;
	private String winlotssum;
	private String winper;
	private String winpointsum;

	public List<EAAssetChartItem> getResult_list() {
		return result_list;
	}

	public void setResult_list(List<EAAssetChartItem> result_list) {
		this.result_list = result_list;
	}

	public String getAssetchange() {
		return assetchange;
	}

	public void setAssetchange(String assetchange) {
		this.assetchange = assetchange;
	}

	public String getAssetchangeper() {
		return assetchangeper;
	}

	public void setAssetchangeper(String assetchangeper) {
		this.assetchangeper = assetchangeper;
	}

	public double getAvglostpoint() {
		return avglostpoint;
	}

	public void setAvglostpoint(double avglostpoint) {
		this.avglostpoint = avglostpoint;
	}

	public double getAvgtime() {
		return avgtime;
	}

	public void setAvgtime(double avgtime) {
		this.avgtime = avgtime;
	}

	public double getAvgwinpoint() {
		return avgwinpoint;
	}

	public void setAvgwinpoint(double avgwinpoint) {
		this.avgwinpoint = avgwinpoint;
	}

	public String getLostlotssum() {
		return lostlotssum;
	}

	public void setLostlotssum(String lostlotssum) {
		this.lostlotssum = lostlotssum;
	}

	public String getLostper() {
		return lostper;
	}

	public void setLostper(String lostper) {
		this.lostper = lostper;
	}

	public String getLostpointsum() {
		return lostpointsum;
	}

	public void setLostpointsum(String lostpointsum) {
		this.lostpointsum = lostpointsum;
	}

	public String getOrdersum() {
		return ordersum;
	}

	public void setOrdersum(String ordersum) {
		this.ordersum = ordersum;
	}

	public double getProfitsum() {
		return profitsum;
	}

	public void setProfitsum(double profitsum) {
		this.profitsum = profitsum;
	}

	public String getProfitper() {
		return profitper;
	}

	public void setProfitper(String profitper) {
		this.profitper = profitper;
	}

	public String getWinlotssum() {
		return winlotssum;
	}

	public void setWinlotssum(String winlotssum) {
		this.winlotssum = winlotssum;
	}

	public String getWinper() {
		return winper;
	}

	public void setWinper(String winper) {
		this.winper = winper;
	}

	public String getWinpointsum() {
		return winpointsum;
	}

	public void setWinpointsum(String winpointsum) {
		this.winpointsum = winpointsum;
	}

}
