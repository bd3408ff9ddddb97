/*
 * Hand-parses a viewpoint list response into a ClanViewRequestInfo holding retcode, retmsg and a
 * data part, which has a direction and a result_list of ClanViewRequestInfoDataModel. retmsg and
 * retcode are required, and so is every field of each entry, since all are read with strict
 * getters.
 */
package com.bellalor.yubeitd.common.parse;

import com.bellalor.yubeitd.bean.ClanViewRequestInfo;
import com.bellalor.yubeitd.bean.ClanViewRequestInfoData;
import com.bellalor.yubeitd.bean.ClanViewRequestInfoDataModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClanViewRequestInfoParser extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToClanViewRequestInfoParser(json);
	}

	private ClanViewRequestInfo jsonToClanViewRequestInfoParser(String json){
		ClanViewRequestInfo cvri = null;
		if(!json.equals("")&&!json.equals("{}")&&!json.equals("[]")){
			try {
				JSONObject jsonObject = new JSONObject(json);
				String retmsg = jsonObject.getString("retmsg");
				int retcode = jsonObject.getInt("retcode");
				cvri = new ClanViewRequestInfo();
				cvri.setRetcode(retcode);
				cvri.setRetmsg(retmsg);
				// Although retcode and retmsg are already set, any retcode other than 1 discards
				// the bean and returns null.
				if(retcode != 1)
					return null;
				ClanViewRequestInfoData data = new ClanViewRequestInfoData();
				JSONObject data2 = jsonObject.getJSONObject("data");
				JSONArray models = null;
				data.setDirection(data2.getString("direction"));
				models = data2.getJSONArray("result_list");
				List<ClanViewRequestInfoDataModel> datamodel = new ArrayList<ClanViewRequestInfoDataModel>();
				int i = 0;
				for(i=0;i<models.length();i++){
					JSONObject jsonObjectChild = models.getJSONObject(i);
					ClanViewRequestInfoDataModel model = new ClanViewRequestInfoDataModel();
					model.setViewpoint_id(jsonObjectChild.getInt("viewpoint_id"));
					model.setTitle(jsonObjectChild.getString("title"));
					model.setImage_url(jsonObjectChild.getString("image_url"));
					model.setSummary(jsonObjectChild.getString("summary"));
					model.setDetail_link(jsonObjectChild.getString("detail_link"));
					// The model's time comes from the createdTime key.
					model.setTime(jsonObjectChild.getString("createdTime"));
					datamodel.add(model);
				}
				data.setResult_list(datamodel);
				cvri.setData(data);
			} catch (JSONException e) {
				e.printStackTrace();
				// Clears the partly filled bean so that any JSONException yields null instead of a
				// half-built result.
				cvri = null;
			}
		}
		return cvri;
	}
}
