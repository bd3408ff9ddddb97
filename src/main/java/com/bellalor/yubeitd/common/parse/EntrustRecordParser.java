/*
 * Converts an order record response into an EntrustRecordModel whose R0 to R4 fields come straight
 * from the top level. When R1 is true, each row of the R4 array is a positional array that becomes
 * an EntrustRecordBean, with its times parsed from text. Any exception stops parsing, but the
 * model built so far is still returned and never null.
 */
package com.bellalor.yubeitd.common.parse;

import com.bellalor.yubeitd.bean.EntrustRecordBean;
import com.bellalor.yubeitd.bean.EntrustRecordModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class EntrustRecordParser extends BaseJsonParser{

	@Override
	public Object parseJson(String json) {
		return jsonToModel(json);
	}
	
	private EntrustRecordModel jsonToModel(String json){
		EntrustRecordModel model=new EntrustRecordModel();
		try {
			JSONObject jsonObject = new JSONObject(json);
			model.setR0(jsonObject.getString("R0"));
			model.setR1(jsonObject.getBoolean("R1"));
			model.setR2(jsonObject.getString("R2"));
			model.setR3(jsonObject.getString("R3"));
			model.setR4(jsonObject.getString("R4"));
			
			if(model.isR1()){
				JSONArray jsonArray = jsonObject.getJSONArray("R4");
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
				int len=jsonArray.length();
				for(int i=0;i<len;i++){
					// Each row is read by fixed position, so a change in column order would fill
					// the wrong fields.
					JSONArray jsonItem=jsonArray.optJSONArray(i);
					EntrustRecordBean bean=new EntrustRecordBean();
					bean.setEntrusOrderId(jsonItem.getString(0));
					bean.setEntrusOrderPrice(jsonItem.getDouble(1));
					bean.setEntrusOrderNum(jsonItem.getInt(2));
					bean.setRelatedOrderId(jsonItem.getString(8));
					bean.setProfitPrice(jsonItem.getDouble(10));
					bean.setLossPrice(jsonItem.getDouble(11));
					bean.setTradingDirection(jsonItem.getString(12));
					bean.setOrderType(jsonItem.getInt(13));
					bean.setEntrusOrderFlag(jsonItem.getInt(14));
					bean.setOrderRelatedType(jsonItem.getInt(15));
					bean.setEntrusType(jsonItem.getInt(16));
					bean.setValidity(jsonItem.getInt(18));
					bean.setEntrusStatus(jsonItem.getInt(19));
					bean.setCommodityCode(jsonItem.getString(20));
					String orderTime=jsonItem.getString(23);
					// The pattern yyyy-MM-dd HH:mm:ss gives exactly 19 characters
					// (4+1+2+1+2+1+2+1+2+1+2), so values of any other length leave the time unset
					// instead of failing.
					if(orderTime!=null&&orderTime.length()==19){
						bean.setOrderTime(sdf.parse(orderTime));
					}
					String transactionTime=jsonItem.getString(24);
					if(transactionTime!=null&&transactionTime.length()==19){
						bean.setTransactionTime(sdf.parse(transactionTime));
					}
					
					// Beans are appended to the model's own list, so rows parsed before an error
					// stay in the result.
					model.getBeans().add(bean);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}
}
