/*
 * Reads retcode, retmsg and data.img_name from an image upload reply using strict getters and
 * fills an UpLoadImgResponseBean. Blank input or a JSONException gives null.
 */
package com.bellalor.yubeitd.common.parse;

import com.bellalor.yubeitd.bean.UpLoadImgResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传image 封装成bean对象
 */
public class UpLoadImgResponseParser extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToUpLoadImgResponseBean(json);
	}

	/**
	 * 上传image jsonString解析封装成Bean对象
	 * 
	 * @return the upload image response bean
	 */
	private UpLoadImgResponseBean jsonToUpLoadImgResponseBean(String json) {
		UpLoadImgResponseBean bean = null;
		if(json.equals("")||json.equals("{}")||json.equals("[]")){
			
		}else{
			
			try {
				JSONObject jsonObject = new JSONObject(json);
				// getInt, getString and getJSONObject throw when a key is missing, so a reply
				// without data or img_name yields null rather than a bean that carries the error
				// code.
				int retCode = jsonObject.getInt("retcode");
				String retMsg = jsonObject.getString("retmsg");
				JSONObject jsonObject2 = jsonObject.getJSONObject("data");
				String img_name = jsonObject2.getString("img_name");
				// The bean is built only after all four reads succeed, so a partly filled bean is
				// never returned.
				bean =new UpLoadImgResponseBean();
				bean.setRetcode(retCode);
				bean.setRetmsg(retMsg);
				bean.setImg_name(img_name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}



}
