/*
 * Checks the retcode of a market software reply and, when it reads "1", maps the data value onto a
 * TradeSoftBean with Gson; otherwise it returns null. data is taken out as a string with
 * getValueByName, then parsed a second time by Gson.
 */
package com.bellalor.yubeitd.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.yubeitd.bean.TradeSoftBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易行情软件jsonparser
 */
public class TradeSoftParser extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToTradeSoftBean(json);
	}

	/**
	 * 将行情软件jsonString解析封装成Bean对象
	 * 
	 * @return the trade soft bean
	 */
	private TradeSoftBean jsonToTradeSoftBean(String json) {
		TradeSoftBean bean = null;
		if(json.equals("")||json.equals("{}")||json.equals("[]")){
			
		}else{
			// 创建Gson解析对象
			Type type = new TypeToken<TradeSoftBean>() {
			}.getType();
			Gson gson = new Gson();
			try {
				JSONObject jsonObject = new JSONObject(json);
				String data = getValueByName(jsonObject, "data");
				String retCode = getValueByName(jsonObject, "retcode");
				// retmsg is read but not kept, so it never reaches the bean.
				getValueByName(jsonObject, "retmsg");
				
				// Any other retcode leaves bean null, so callers cannot tell a failure reply from
				// blank input.
				if(retCode.equals("1")){
					bean= gson.fromJson(data, type);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bean;
	}

}
