/*
 * Turns the code-table XML into ForeExchgeModel objects and derives display formatting for a code,
 * as a lazily created shared helper. parseCodeListXml walks the pull-parser events and carries the
 * attributes of each plate element onto the code elements that follow it. formatMarketModel then
 * looks a code up in such a list and picks its decimal pattern, divisor and display name.
 */
package com.bellalor.yubeitd.market.util;

import android.text.TextUtils;
import android.util.Xml;

import com.bellalor.yubeitd.bean.ForeExchgeModel;
import com.bellalor.yubeitd.market.bean.MarketDataFormatModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 行情获取数据的格式化
 * 
 */
public class MarketDataUtil {
	private static MarketDataUtil util = null;

	private MarketDataUtil() {
		super();
	}

	public static MarketDataUtil get() {
		if (util == null) {
			synchronized (MarketDataUtil.class) {
				if (util == null) {
					util = new MarketDataUtil();
				}
			}
		}
		return util;
	}

	/**
	 * 解析代码表xml文件
	 *
	 * @param is
	 * @return
	 */
	public List<ForeExchgeModel> parseCodeListXml(InputStream is) throws XmlPullParserException, IOException {
		List<ForeExchgeModel> datas = new ArrayList<ForeExchgeModel>();
		ForeExchgeModel model = null;
		XmlPullParser pullParser = Xml.newPullParser(); // 获取 XMLPULL 解析器
		pullParser.setInput(is, "UTF-8");
		int event = pullParser.getEventType(); // 获取事件类型

		String type = "";
		String marketName = "";
		String shotName = "";
		while (event != XmlPullParser.END_DOCUMENT) {
			switch (event) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("plate".equals(pullParser.getName())) {
					// plate attributes are read by position, not by name, so the first three must
					// be type, market name and short name in that order. These values apply to
					// every following code until the next plate.
					type = pullParser.getAttributeValue(0);
					marketName = pullParser.getAttributeValue(1);
					shotName = pullParser.getAttributeValue(2);
				}
				if ("code".equals(pullParser.getName())) {
					// Any named attribute missing from a code element is stored as null in the
					// model.
					String chtname = pullParser.getAttributeValue(null, "chs");
					String code = pullParser.getAttributeValue(null, "en");
					model = new ForeExchgeModel();
					model.setCode(code);
					model.setChtName(chtname);
					model.setType(type);
					model.setMarketName(marketName);
					model.setShotName(shotName);
					model.setMul(pullParser.getAttributeValue(null, "mul"));
					model.setDec(pullParser.getAttributeValue(null, "dec"));
					model.setName_en(pullParser.getAttributeValue(null, "name_en"));
					model.setName_zh(pullParser.getAttributeValue(null, "name_zh"));
					model.setName_zh_rhk(pullParser.getAttributeValue(null, "name_zh_rhk"));
					model.setFreeorder(pullParser.getAttributeValue(null, "freeorder"));
					model.setReferences(pullParser.getAttributeValue(null, "references"));
					model.setTradeCode(pullParser.getAttributeValue(null, "tradecode"));
					model.setExchangeId(pullParser.getAttributeValue(null, "exchangeid"));
				}
				break;
			case XmlPullParser.END_TAG:
				// A model is added only when its code element closes; an empty-element tag also
				// reports END_TAG, so it is included too.
				if ("code".equals(pullParser.getName())) {
					datas.add(model);
					model = null;
				}
				break;
			}
			event = pullParser.next();
		}
		return datas;
	}

	/**
	 * 获取代码后的精确度处理和商品显示名称
	 * @param code 代码
	 * @param list 整理后的代码列表
	 * @return 代码后台精确度和代码中文名 
	 * 			格式如"0.0000"  示例"美元"
	 */
	public MarketDataFormatModel formatMarketModel(String code, List<ForeExchgeModel> list) {
		// Returns null for a null or empty list. Otherwise it always returns a model, even for an
		// unknown code, which gets format "0", an empty name and divisor 0.
		MarketDataFormatModel formatModel = null;
		if (list != null && !list.isEmpty()) {
			int dec = 0;
			int mul = 0;
			String chs = "";
			String format = "0.0000";
			for (int i = 0; i < list.size(); i++) {
				// The loop does not break, so if a code appears more than once, the later entry's
				// values win. A dec or mul that is not numeric throws NumberFormatException.
				if (code.equals(list.get(i).getCode())) {
					if (!TextUtils.isEmpty(list.get(i).getDec())) {
						dec = Integer.valueOf(list.get(i).getDec());
					}
					if (!TextUtils.isEmpty(list.get(i).getMul())) {
						mul = Integer.valueOf(list.get(i).getMul());
					}
					if (!TextUtils.isEmpty(list.get(i).getName_zh())) {
						chs = list.get(i).getName_zh();
					} else if (!TextUtils.isEmpty(list.get(i).getChtName())) {
						chs = list.get(i).getChtName();
					}
				}
			}
			// dec sets the number of zeros after the point, so "3" gives "0.000". A value outside
			// 0 to 5 keeps the default "0.0000".
			switch (dec) {
			case 0:
				format = "0";
				break;
			case 1:
				format = "0.0";
				break;
			case 2:
				format = "0.00";
				break;
			case 3:
				format = "0.000";
				break;
			case 4:
				format = "0.0000";
				break;
			case 5:
				format = "0.00000";
				break;
			}
			// mul is passed unchanged as the divisor, and is 0 when the attribute is absent.
			int devideNumber = mul;
			formatModel = new MarketDataFormatModel();
			formatModel.setFormat(format);
			formatModel.setChs(chs);
			formatModel.setDevideNumber(devideNumber);
		}
		return formatModel;
	}

}
