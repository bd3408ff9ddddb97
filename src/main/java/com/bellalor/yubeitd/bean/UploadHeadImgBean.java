/*
 * Holds the data returned for an uploaded head image: the qiniuname value, the image name and the
 * image address, all as strings.
 */
package com.bellalor.yubeitd.bean;

/** 
 *
 * 类描述：上传头像的数据的封装
 */ 
public class UploadHeadImgBean {
	
	// qiniuname	取头像地址
	// img_name	图片名
	// img_url	图片地址
	private String qiniuname;
	private String img_name;
	private String img_url;
	public String getQiniuname() {
		return qiniuname;
	}
	public void setQiniuname(String qiniuname) {
		this.qiniuname = qiniuname;
	}
	public String getImg_name() {
		return img_name;
	}
	public void setImg_name(String img_name) {
		this.img_name = img_name;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	/**
	 * Unlike most beans here, this class does not implement Serializable, so it cannot go through
	 * Java object serialization in its current form.
	 */
	public UploadHeadImgBean(String qiniuname, String img_name, String img_url) {
		super();
		this.qiniuname = qiniuname;
		this.img_name = img_name;
		this.img_url = img_url;
	}
	public UploadHeadImgBean() {
		super();
	}
	@Override
	public String toString() {
		return "UploadHeadImgBean [qiniuname=" + qiniuname + ", img_name="
				+ img_name + ", img_url=" + img_url + "]";
	}
	
	
}
