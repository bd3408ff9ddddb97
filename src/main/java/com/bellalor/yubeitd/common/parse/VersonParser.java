/*
 * Pulls the versoncode value out of a JSON object as a string. Blank, "{}" or "[]" input returns
 * null, while malformed JSON returns "", so callers can receive two different empty results.
 */
package com.bellalor.yubeitd.common.parse;

import org.json.JSONException;
import org.json.JSONObject;

public class VersonParser extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {

		return jsonToVersionCode(json);
	}
	
	private String jsonToVersionCode(String json){
		String verson =null ;
		if(json.equals("")||json.equals("{}")||json.equals("[]")){
			
		}else{
			try {
				JSONObject jsonObject = new JSONObject(json);
				verson = getValueByName(jsonObject, "versoncode");
			} catch (JSONException e) {
				e.printStackTrace();
				verson = "";
			}
		}
		return verson;
	}

}
