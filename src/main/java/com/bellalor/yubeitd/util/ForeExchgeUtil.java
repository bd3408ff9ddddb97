/*
 * Holds static lookup tables from market quote codes to the Chinese names shown for them, grouped
 * by currency, plus one combined futures table and a separate oil table. The static block fills
 * every table when the class loads, before any member is reached. Two switch helpers map a K-line
 * cycle id to its display label and to the view id that represents it. The tables are public
 * mutable HashMaps, so any caller can change what other callers see.
 */
package com.bellalor.yubeitd.util;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.common.constant.Constants;

import java.util.HashMap;
import java.util.Map;

/**  
 * @desc 外汇
 */
public class ForeExchgeUtil {
	
	/**美元*/
	public static Map<String, String> mapDollar = new HashMap<String, String>();
	/**欧元*/
	public static Map<String, String> mapEuro = new HashMap<String, String>();
	/**英镑*/
	public static Map<String, String> mapPound = new HashMap<String, String>();
	/**人民币*/
	public static Map<String, String> mapRMB = new HashMap<String, String>();
	/**澳元*/
	public static Map<String, String> mapAUD = new HashMap<String, String>();
	/**纽元*/
	public static Map<String, String> mapNZD = new HashMap<String, String>();
	
	/**期货合约名称*/
	public static Map<String, String> mapFutures = new HashMap<String, String>();
	
	/**原油*/
	public static Map<String, String> mapOil = new HashMap<String, String>();
	
	static{
		
		/**美元*/
		mapDollar.put("USD", "美元指数");  
		// The keys are quote codes and the values are display names; a HashMap does not iterate in
		// put order, so a list built from one of these maps needs its own sorting.
		mapDollar.put("DJIA", "道琼斯指数");
		mapDollar.put("CRB", "CRB指数");
		mapDollar.put("HSI", "恒生指数"); 
		mapDollar.put("INDI", "道琼斯");  
		mapDollar.put("NQCI", "纳斯达克");
		mapDollar.put("SPCI", "标普指数"); 
		mapDollar.put("FTSTI", "海峡时报");
		mapDollar.put("SENSEX", "印度指数"); 
		mapDollar.put("TWI", "台湾加权"); 
		mapDollar.put("DXc1", "美元连续"); 
		
		/**欧元*/
		mapEuro.put("EURJPY", "欧元日元"); 
		mapEuro.put("EURGBP", "欧元英镑"); 
		mapEuro.put("EURCHF", "欧元瑞郎"); 
		mapEuro.put("EURUSD", "欧元美元"); 
		mapEuro.put("DAX", "德国DAX"); 
		mapEuro.put("FCHI", "法国CAC");
		mapEuro.put("UROv1", "欧元连续");
		
		/**英镑*/
		mapPound.put("GBPJPY", "英镑日元");
		mapPound.put("GBPCHF", "英镑瑞郎");
		mapPound.put("FT100", "英金融时报指数");
		mapPound.put("GBPUSD", "英镑美元"); 
		mapPound.put("BPv1", "英镑连续");
		
		/**澳元*/
		mapAUD.put("AUDUSD", "澳元美元"); 
		mapAUD.put("AUDJPY", "澳元日元"); 
		mapAUD.put("AUDCAD", "澳元加元"); 
		mapAUD.put("ADv1", "澳元连续");
		mapAUD.put("AOI", "澳洲综合AOI"); 
		
		/**纽元*/
		mapNZD.put("NZDUSD", "纽元美元"); 
		mapNZD.put("NZDJPY", "纽元日元"); 
		mapNZD.put("NEv1", "纽元连续");
		
		/**人民币*/
		mapRMB.put("IF", "沪深300"); 
		mapRMB.put("SSEC", "上证综合");  
		mapRMB.put("SZSC", "深证成分"); 
		
		
		/**期货合约 */
		// 美元系列
		mapFutures.put("USD", "美元指数");  
		// mapFutures repeats each entry of the six currency maps and adds the US dollar pairs and
		// the yen group below, so any code from those maps resolves here; the oil codes are not
		// included.
		mapFutures.put("DJIA", "道琼斯指数");
		mapFutures.put("CRB", "CRB指数");
		mapFutures.put("HSI", "恒生指数"); 
		mapFutures.put("INDI", "道琼斯");  
		mapFutures.put("NQCI", "纳斯达克");
		mapFutures.put("SPCI", "标普指数"); 
		mapFutures.put("FTSTI", "海峡时报");
		mapFutures.put("SENSEX", "印度指数"); 
		mapFutures.put("TWI", "台湾加权"); 
		mapFutures.put("DXc1", "美元连续"); 
		//欧元系列
		mapFutures.put("EURJPY", "欧元日元"); 
		mapFutures.put("EURGBP", "欧元英镑"); 
		mapFutures.put("EURCHF", "欧元瑞郎"); 
		mapFutures.put("EURUSD", "欧元美元"); 
		mapFutures.put("DAX", "德国DAX"); 
		mapFutures.put("FCHI", "法国CAC");
		mapFutures.put("UROv1", "欧元连续");
		//英镑系列
		mapFutures.put("GBPJPY", "英镑日元");
		mapFutures.put("GBPCHF", "英镑瑞郎");
		mapFutures.put("FT100", "英金融时报指数");
		mapFutures.put("GBPUSD", "英镑美元"); 
		mapFutures.put("BPv1", "英镑连续");
		//澳元系列
		mapFutures.put("AUDUSD", "澳元美元"); 
		mapFutures.put("AUDJPY", "澳元日元"); 
		mapFutures.put("AUDCAD", "澳元加元"); 
		mapFutures.put("ADv1", "澳元连续");
		mapFutures.put("AOI", "澳洲综合AOI"); 
		//纽元系列
		mapFutures.put("NZDUSD", "纽元美元"); 
		mapFutures.put("NZDJPY", "纽元日元"); 
		mapFutures.put("NEv1", "纽元连续");
		//人民币系列
		mapFutures.put("IF", "沪深300"); 
		mapFutures.put("SSEC", "上证综合");  
		mapFutures.put("SZSC", "深证成分"); 
		//美元兑
		mapFutures.put("USDCHF", "美元瑞郎"); 
		mapFutures.put("USDCAD", "美元加元"); 
		// NZDUSD, NEv1 and NZDJPY were already put with the same names in the NZD series above;
		// putting an existing key replaces its value, so these lines leave the map unchanged.
		mapFutures.put("NZDUSD", "纽元美元"); 
		mapFutures.put("NEv1", "纽元连续");
		mapFutures.put("NZDJPY", "纽元日元"); 
		//日元
		mapFutures.put("NIXI", "日经指数"); 
		mapFutures.put("USDJPY", "美元日元"); 
		mapFutures.put("JYv1", "日元连续");
		
		
		/**原油*/
		mapOil.put("LCOv1", "布伦特油连续");
		// The oil codes appear only in mapOil, so looking them up in mapFutures returns null.
		mapOil.put("CLv1", "美原油连续"); 
	}
	
	// K线不同选择的中文提示
	public static  String switchMessage(int mKline_SeqId){
		// An id with no matching case returns this empty string rather than null.
		String message = "";
		switch (mKline_SeqId) {
		// Case labels must be compile-time constants with distinct values, so every Constants id
		// used here has to be a distinct static final int.
		case Constants.ONE_MINUTES_REALTIME_SEQID:
			message = "1分钟";
			break;
		case Constants.FIVE_MINUTES_REALTIME_SEQID:
			message = "5分钟";
			break;
		case Constants.FIFTEEN_MINUTES_REALTIME_SEQID:
			message = "15分钟";
			break;
		case Constants.THIRTY_MINUTES_REALTIME_SEQID:
			message = "30分钟";
			break;
		case Constants.ONE_HOUR_REALTIME_SEQID:
			message = "1小时";
			break;
		// The two-hour and eight-hour ids get labels here but have no case in switchCycle.
		case Constants.TWO_HOUR_REALTIME_SEQID:
			message = "2小时";
			break;
		case Constants.FOUR_HOUR_REALTIME_SEQID:
			message = "4小时";
			break;
		case Constants.EIGHT_HOUR_REALTIME_SEQID:
			message = "8小时";
			break;
		case Constants.DAILY_REALTIME_SEQID:
			message = "日线";
			break;
		case Constants.WEEKLY_REALTIME_SEQID:
			message = "周线";
			break;
		case Constants.MONTH_REALTIME_SEQID:
			message = "月线";
			break;
		default:
			break;
		}
		return message;
	}
	
	// K线不同选择
	public static  int switchCycle(int mKline_SeqId){
		// 0 is returned for any id without a case, including the two-hour and eight-hour ids, so
		// callers get no view id for those cycles.
		int message_id = 0;
		switch (mKline_SeqId) {
		case Constants.ONE_MINUTES_REALTIME_SEQID:
			message_id = R.id.rb_one_minute;
			break;
		case Constants.FIVE_MINUTES_REALTIME_SEQID:
			message_id = R.id.rb_five_minute;
			break;
		case Constants.FIFTEEN_MINUTES_REALTIME_SEQID:
			message_id = R.id.rb_fifteen_minute;
			break;
		case Constants.THIRTY_MINUTES_REALTIME_SEQID:
			message_id = R.id.rb_thirty_minute;
			break;
		case Constants.ONE_HOUR_REALTIME_SEQID:
			message_id = R.id.rb_one_hour;
			break;
		case Constants.FOUR_HOUR_REALTIME_SEQID:
			message_id = R.id.rb_four_hour;
			break;
		case Constants.DAILY_REALTIME_SEQID:
			message_id = R.id.rb_day;
			break;
		case Constants.WEEKLY_REALTIME_SEQID:
			message_id = R.id.rb_week;
			break;
		case Constants.MONTH_REALTIME_SEQID:
			message_id = R.id.rb_month;
			break;
		default:
			break;
		}
		return message_id;
	}
	
}
