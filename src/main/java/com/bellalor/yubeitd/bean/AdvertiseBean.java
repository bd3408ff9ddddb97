/*
 * Holds a response made of an integer return code, a message and a list of AdvertiseModel entries,
 * with getters, setters and a toString that prints all three.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

public class AdvertiseBean implements Serializable {
	/**
	 * Java serialization compares this value when reading an instance back; a different value
	 * makes reading fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -6983228300597025393L;
	private int retcode;
	private String retmsg;
	private List<AdvertiseModel> result_list;

	public int getRetcode() {
		return retcode;
	}
	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}
	public String getRetmsg() {
		return retmsg;
	}
	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}
	public List<AdvertiseModel> getResult_list() {
		return result_list;
	}
	public void setResult_list(List<AdvertiseModel> result_list) {
		this.result_list = result_list;
	}
	/**
	 * Leaves retcode at 0 and both references null until the setters fill them.
	 */
	public AdvertiseBean() {
		super();
	}
	public AdvertiseBean(int retcode, String retmsg,
			List<AdvertiseModel> result_list) {
		super();
		this.retcode = retcode;
		this.retmsg = retmsg;
		this.result_list = result_list;
	}
	@Override
	public String toString() {
		return "AdvertiseBean [retcode=" + retcode + ", retmsg=" + retmsg
				+ ", result_list=" + result_list + "]";
	}
	
}
