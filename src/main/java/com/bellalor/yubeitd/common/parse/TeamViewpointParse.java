/*
 * Reads a reply whose data is an array and builds a TeamViewpointBean holding retcode, retmsg and
 * one TeamViewpointModel per element. Unlike most sibling parsers it never returns null: the bean
 * is created up front and handed back even when parsing fails part way.
 */
package com.bellalor.yubeitd.common.parse;

import com.bellalor.yubeitd.bean.TeamViewpointBean;
import com.bellalor.yubeitd.bean.TeamViewpointModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamViewpointParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToTeamViewpointBean(json);
	}
	
	private TeamViewpointBean jsonToTeamViewpointBean(String json){
		// Created before parsing so this object is returned even after a JSONException; fields set
		// before the failure stay set, and later ones keep their defaults.
		TeamViewpointBean bean = new TeamViewpointBean();
		
		try {
			JSONObject jsonObject1 = new JSONObject(json);
			// retcode is stored as text from getValueByName, and it is not checked before data is
			// read.
			bean.setRetcode(getValueByName(jsonObject1, "retcode"));
			bean.setRetmsg(getValueByName(jsonObject1, "retmsg"));
			// A missing or non-array data key throws here and ends parsing in the catch, leaving
			// the list unset while retcode and retmsg are already filled.
			JSONArray jsonArray = jsonObject1.getJSONArray("data");
			if(jsonArray != null){
				if(jsonArray.length() > 0){
					List<TeamViewpointModel> result_list=new ArrayList<TeamViewpointModel>();
					for(int i=0;i<jsonArray.length();i++){
						JSONObject jsonObject_a = jsonArray.getJSONObject(i);
						TeamViewpointModel model = new TeamViewpointModel();	
					
					// Every field is read with optString and an empty-string default, so a missing
					// key gives "" and numeric values such as assets or return_rate arrive as
					// text.
					model.setId(jsonObject_a.optString("id",""));
					model.setName(jsonObject_a.optString("name",""));
					model.setPhoto(jsonObject_a.optString("photo",""));
					model.setIntroduce(jsonObject_a.optString("introduce",""));
					model.setSlogan(jsonObject_a.optString("slogan",""));
					model.setInit_assets(jsonObject_a.optString("init_assets",""));
					model.setAssets(jsonObject_a.optString("assets",""));
					model.setPlan(jsonObject_a.optString("plan",""));
					model.setPlan_desc(jsonObject_a.optString("plan_desc",""));
					model.setEntry_principal(jsonObject_a.optString("entry_principal",""));
					model.setDay_limit(jsonObject_a.optString("day_limit",""));
					model.setDocumentary_count(jsonObject_a.optString("documentary_count",""));
					model.setJoin_count(jsonObject_a.optString("join_count",""));
					model.setExchange_id(jsonObject_a.optString("exchange_id",""));
					model.setProfit(jsonObject_a.optString("profit",""));
					model.setDeposit(jsonObject_a.optString("deposit",""));
					model.setReturn_rate(jsonObject_a.optString("return_rate",""));
					model.setVideo_url(jsonObject_a.optString("video_url",""));
					model.setTeam_center_url(jsonObject_a.optString("team_center_url",""));
					
					result_list.add(model);
					}
				
					// The list is set only when at least one model was added, so an empty data
					// array leaves the list as TeamViewpointBean starts it.
					if(result_list.size()>0){
						bean.setResult_list(result_list);
					}
				}
			
			}

		} catch (JSONException e) {
			
			// A failure part way through the array discards the models built so far, because
			// result_list is assigned only after the loop.
			e.printStackTrace();
		}
		return bean;
	}

}
