/*
 * Describes one released app version: a numeric version number, app type, download URL,
 * description, platform and creation time. Instances come from the six-argument constructor or
 * from the setters. Nothing here compares versions; it only carries the values.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/**
 * 封装最新版本接口的分装
 *
 */
public class NewestVersionModel implements Serializable {
	private static final long serialVersionUID = 8574124929177007924L;
	
	/**
	 * Held as an int, so versions compare arithmetically, e.g. 12 > 11. It is 0 under the
	 * no-argument constructor.
	 */
	private int number;
	
	private String app_type;
	
	/**
	 * Stored without validation, so an empty or null value passes through unchanged.
	 */
	private String download_url;
	
	private String description;
	
	private String app_platform;

	/**
	 * Kept as text exactly as received.
	 */
	private String created_time;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getApp_type() {
		return app_type;
	}

	public void setApp_type(String app_type) {
		this.app_type = app_type;
	}

	public String getDownload_url() {
		return download_url;
	}

	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getApp_platform() {
		return app_platform;
	}

	public void setApp_platform(String app_platform) {
		this.app_platform = app_platform;
	}

	public String getCreated_time() {
		return created_time;
	}

	public void setCreated_time(String created_time) {
		this.created_time = created_time;
	}

	
	public NewestVersionModel() {}
	
	public NewestVersionModel(int number, String app_type,
			String download_url, String description, String app_platform,
			String created_time) {

		this.number = number;
		this.app_type = app_type;
		this.download_url = download_url;
		this.description = description;
		this.app_platform = app_platform;
		this.created_time = created_time;
	}
	

	@Override
	public String toString() {
		return "NewestVersionModel [number=" + number + ", app_type="
				+ app_type + ", download_url=" + download_url
				+ ", description=" + description + ", app_platform="
				+ app_platform + ", created_time=" + created_time + "]";
	}
	
}
