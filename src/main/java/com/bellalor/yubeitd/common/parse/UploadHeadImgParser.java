/*
 * Parses an avatar upload reply: when retcode reads "1" and data is not "{}", the data text is
 * mapped onto an UploadHeadImgBean with Gson; in any other case null is returned. The raw data
 * text is also written to the Android log under the tag "data".
 */
package com.bellalor.yubeitd.common.parse;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.UploadHeadImgBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传头像反馈信息的json解析类
 */
public class UploadHeadImgParser extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToUploadHeadImgBean(json);
	}
	
  /**
   * 将上传头像的反馈json解析
   * @param json
   * @return UploadHeadImgBean 上传图片反馈信息
   */
	private UploadHeadImgBean jsonToUploadHeadImgBean(String json) {
		UploadHeadImgBean bean = null;
		if(json.equals("")||json.equals("{}")||json.equals("[]")){
			
		}else{
			// 创建Gson解析对象
			Type type = new TypeToken<UploadHeadImgBean>() {
			}.getType();
			Gson gson = new Gson();
			try {
				JSONObject jsonObject = new JSONObject(json);
				String data = getValueByName(jsonObject, "data");
				// Writes the data text at info level on every call that gets past the blank-input
				// check.
				Log.i("data", data.toString());
				String retCode = getValueByName(jsonObject, "retcode");
				getValueByName(jsonObject, "retmsg");
			
				// The "{}" test keeps an empty data object from becoming a bean with every field
				// at its default; for example, retcode "1" with data {} returns null.
				if(retCode.equals("1")&&!data.equals("{}")&&data!=null){
					bean= gson.fromJson(data, type);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}

}
