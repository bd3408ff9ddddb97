/*
 * Holds the reply to an image upload: a numeric return code, a text message and the stored image
 * name.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** 
 *
 * 类描述：上传图片接口的数据bean对象
 */ 
public class UpLoadImgResponseBean implements Serializable {

	/**
	 * retcode	固定，成功返回1，其它失败(可区分失败代码)
	 * img_name	图片名
	 */
	private int retcode;
	private String retmsg;
	private String img_name;
	private static final long serialVersionUID = 8539032423823936351L;
	/**
	 * retcode is an int here, unlike the string code in TeamViewpointBean, so compare it as a
	 * number, e.g. getRetcode() == 1 for success.
	 */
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
	public String getImg_name() {
		return img_name;
	}
	public void setImg_name(String img_name) {
		this.img_name = img_name;
	}
	/**
	 * Arguments follow the field order: code, message, image name.
	 */
	public UpLoadImgResponseBean(int retcode, String retmsg, String img_name) {
		super();
		this.retcode = retcode;
		this.retmsg = retmsg;
		this.img_name = img_name;
	}
	public UpLoadImgResponseBean() {
		super();
	}
	@Override
	public String toString() {
		return "UpLoadImgResponseBean [retcode=" + retcode + ", retmsg="
				+ retmsg + ", img_name=" + img_name + "]";
	}
	
	
}
