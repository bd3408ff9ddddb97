package com.bellalor.yubeitd.statistics.bean;

/** A pending upload: the file path and its JSON content. */
public class UploadParams {
	private String path;
	private String data;

	public String getPath() {
		return path;
	}

	public String getData() {
		return data;
	}
}
