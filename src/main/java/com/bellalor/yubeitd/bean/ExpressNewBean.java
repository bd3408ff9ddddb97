/*
 * Carries one batch of news flash items as a list of ExpressNewModel. Alongside the list it keeps
 * different_count, direction and latest_news_id, which are only stored and returned. The sole
 * constructor takes all four values, so there is no way to create an empty instance and fill it
 * through setters alone.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 新的快讯model
 *
 */
public class ExpressNewBean implements Serializable {
	private static final long serialVersionUID = -3621527977489658989L;

	private int different_count;
	private String direction;
	private int latest_news_id;
	private List<ExpressNewModel> result_list;

	public int getDifferent_count() {
		return different_count;
	}

	public void setDifferent_count(int different_count) {
		this.different_count = different_count;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public int getLatest_news_id() {
		return latest_news_id;
	}

	public void setLatest_news_id(int latest_news_id) {
		this.latest_news_id = latest_news_id;
	}

	public List<ExpressNewModel> getResult_list() {
		return result_list;
	}

	public void setResult_list(List<ExpressNewModel> result_list) {
		this.result_list = result_list;
	}

	/**
	 * Stores the caller's list reference itself rather than a copy. Later changes made to that
	 * list through either reference are therefore seen by getResult_list.
	 */
	public ExpressNewBean(int different_count, String direction,
			int latest_news_id, List<ExpressNewModel> result_list) {
		this.different_count = different_count;
		this.direction = direction;
		this.latest_news_id = latest_news_id;
		this.result_list = result_list;
	}

	@Override
	public String toString() {
		return "ExpressNewBean [different_count=" + different_count
				+ ", direction=" + direction + ", latest_news_id="
				+ latest_news_id + ", result_list=" + result_list + "]";
	}
}
