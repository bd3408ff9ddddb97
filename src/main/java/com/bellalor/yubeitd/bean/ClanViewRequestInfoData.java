/*
 * Wraps a direction string with a list of ClanViewRequestInfoDataModel entries; both are stored as
 * given, and neither the setters nor the constructors check or copy them.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

public class ClanViewRequestInfoData implements Serializable {
	private static final long serialVersionUID = 8627895514341140310L;

	/**
	 * 读取访问方向
	 */
	private String direction;

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	/**
	 * 查询结果
	 */
	private List<ClanViewRequestInfoDataModel> result_list;

	public List<ClanViewRequestInfoDataModel> getResult_list() {
		return result_list;
	}

	/**
	 * Stores the caller's list reference, so later changes to that list show through this object.
	 */
	public void setResult_list(List<ClanViewRequestInfoDataModel> result_list) {
		this.result_list = result_list;
	}

	public ClanViewRequestInfoData() {
		super();
	}

	public ClanViewRequestInfoData(String direction,
			List<ClanViewRequestInfoDataModel> result_list) {
		super();
		this.direction = direction;
		this.result_list = result_list;
	}

	@Override
	public String toString() {
		// Each list entry prints through its own toString.
		return "ClanViewRequestInfoData [direction=" + direction
				+ ", result_list=" + result_list + "]";
	}

}
