/*
 * Holds the app's market code table as one lazily created shared instance. getCodeList fills it
 * from a saved code file, or from the bundled asset copy, through MarketDataUtil.parseCodeListXml.
 * The loaded list feeds two lookup maps and the grouping methods. Those methods sort codes by type
 * or market name and pick the default watch-list codes, ordered by their freeorder value.
 * getCodeList has to run first, because every other query reads mAllCodeListModel and gives empty
 * or null results while it is empty.
 */
package com.bellalor.yubeitd.market.data;

import android.text.TextUtils;

import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.bean.ForeExchgeModel;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.market.bean.MarketDataFormatModel;
import com.bellalor.yubeitd.market.util.MarketDataUtil;
import com.bellalor.yubeitd.service.SystemService;
import com.bellalor.yubeitd.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class MarketDataManager {

	public static int MarketPagePosition = 0;
	public static int AllMarketPagePosition = 0;
	
	private static MarketDataManager instance = null;

	private List<ForeExchgeModel> mAllCodeListModel = new ArrayList<ForeExchgeModel>(); // 全部代码集合
	
	/**
	 * Keyed by the code text after its last "@", or by the whole code when it has none. For
	 * example "A@B@C" is stored under "C", so two codes that share that tail leave only the later
	 * one in the map.
	 */
	private Map<String, ForeExchgeModel> mCodeMap = new HashMap<String, ForeExchgeModel>(); // 整理后的代码集合

	/**
	 * Keyed by the full code, and holds only models whose trade code is non-empty.
	 */
	private Map<String, ForeExchgeModel> mTradeCodeMap = new HashMap<String, ForeExchgeModel>();
	
	/**
	 * Distinct type values in first-seen order. The first grouping call fills it and later calls
	 * reuse it, so a reload that brings new types only shows them after setmTypes resets this
	 * list.
	 */
	private List<String> mTypes; // 代码分类
    private List<String> mMarkets; // 市场
    
    private Map<String, MarketDataFormatModel> formatMap = new HashMap<String, MarketDataFormatModel>();

	private boolean expressExpanded;


	private MarketDataManager() {
		super();
	}

	/**
	 * The first call creates the instance under the class lock, and every later call returns that
	 * same object.
	 */
	public static MarketDataManager get() {
		if (instance == null) {
			synchronized (MarketDataManager.class) {
				if (instance == null) {
					instance = new MarketDataManager();
				}
			}
		}
		return instance;
	}

	public boolean isExpressExpanded() {
		return expressExpanded;
	}

	public void setExpressExpanded(boolean expressExpanded) {
		this.expressExpanded = expressExpanded;
	}

	public List<ForeExchgeModel> getmAllCodeListModel() {
		return mAllCodeListModel;
	}

	public void setmAllCodeListModel(List<ForeExchgeModel> mAllCodeListModel) {
		this.mAllCodeListModel = mAllCodeListModel;
	}

	public Map<String, ForeExchgeModel> getmCodeMap() {
		return mCodeMap;
	}

	public Map<String, ForeExchgeModel> getmTradeCodeMap() {
		return mTradeCodeMap;
	}

	public List<String> getmTypes() {
		return mTypes;
	}

	public void setmTypes(List<String> mTypes) {
		this.mTypes = mTypes;
	}

	public List<String> getmMarkets() {
		return mMarkets;
	}

	public void setmMarkets(List<String> mMarkets) {
		this.mMarkets = mMarkets;
	}

	public Map<String, MarketDataFormatModel> getFormatMap() {
		return formatMap;
	}

	public void setFormatMap(Map<String, MarketDataFormatModel> formatMap) {
		this.formatMap = formatMap;
	}

	// 获取代码列表
	public void getCodeList() {

		// Starts as an empty list, so if both sources fail the copy below still has a list to add
		// from.
		List<ForeExchgeModel> list = new ArrayList<ForeExchgeModel>();
		try {
			File mainFile = new File(Constants.CODE_VERSON_PATH + "/" + Constants.msForeExchgeCodeFileName);
			// A saved copy of the code file takes precedence over the asset. It is read back as a
			// String object and parsed from that string's bytes.
			if (mainFile.exists()) {//本地存在此文件
				String codeList = (String)SystemService.readObject(Constants.CODE_VERSON_PATH + "/" + Constants.msForeExchgeCodeFileName);
				InputStream is = new ByteArrayInputStream(codeList.getBytes());
				list = MarketDataUtil.get().parseCodeListXml(is);
			}else {// 加载assets文件
				InputStream is = JiaoYiJieApplication.getInstance().getAssets().open(Constants.msForeExchgeCodeFileName);
				list = MarketDataUtil.get().parseCodeListXml(is);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Also covers a saved file that parsed to no codes. In that case the asset copy is tried
		// once more; when the asset was the first source, it is simply parsed again.
		if (list == null || list.isEmpty()) {
			//获取列表失败，使用assets中的列表
			try {
				InputStream is = JiaoYiJieApplication.getInstance().getAssets().open(Constants.msForeExchgeCodeFileName);
				list = MarketDataUtil.get().parseCodeListXml(is);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
		}

		// The list is replaced on each call, so a second call does not duplicate its entries.
		// Map keys are only overwritten. After the fallback list is never null, because
		// parseCodeListXml always returns a list, but it can still be empty.
		mAllCodeListModel.clear();
		mAllCodeListModel.addAll(list);
		for (int i = 0; i < mAllCodeListModel.size(); i++) {
			ForeExchgeModel model = mAllCodeListModel.get(i);
			// The map key keeps only the part after the final "@", as in the example on mCodeMap.
			if (model.getCode().contains("@")) {
				// 以最后一个"@"之后的部分作为键
				mCodeMap.put(model.getCode().substring(model.getCode().lastIndexOf("@") + 1), model);
			} else {
				mCodeMap.put(model.getCode(), model);
			}
			if (!TextUtils.isEmpty(model.getTradeCode())) {
				mTradeCodeMap.put(model.getCode(), model);
			}
		}
	}

	/**
	 * 是否存在的代码
	 * @param code 代码
	 * @return
	 */
	public boolean isCodeExist(String code) {
		// Linear exact match against the full codes, not against the shortened mCodeMap keys. code
		// must not be null.
		for (int i = 0; i < mAllCodeListModel.size(); i++) {
			if (code.equals(mAllCodeListModel.get(i).getCode())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 将代码进行分类
	 * 
	 * @return
	 */
	public Map<String, List<String>> groupCodeList() {
		Map<String, List<String>> all = new HashMap<String, List<String>>();
		// An empty code list returns an empty map without computing mTypes.
		if (mAllCodeListModel.size() > 0) {
			if (mTypes == null) {
				mTypes = getCodeMarketsCode();
			}
			List<String> temps;
			String code;
			String type;
			// Each type scans the whole list once, and the codes keep their list order inside each
			// group.
			for (int i = 0; i < mTypes.size(); i++) {
				temps = new ArrayList<String>();
				for (ForeExchgeModel model : mAllCodeListModel) {
					code = model.getCode();
					type = model.getType();
					if (mTypes.get(i).equals(type)) {
						temps.add(code);
					}
				}
				all.put(mTypes.get(i), temps);
			}
		}
		return all;
	}

	public Map<String, List<ForeExchgeModel>> groupCodeListTypeReSet() {
		Map<String, List<ForeExchgeModel>> all = new HashMap<String, List<ForeExchgeModel>>();
		// If this runs before codes are loaded, mTypes stays null and an empty map is returned.
		if (mTypes == null) {
			mTypes = getCodeMarketsCode();
			if (mTypes == null) {
				return all;
			}
		}
		List<ForeExchgeModel> temps;
		ForeExchgeModel model;
		for (int i = 0; i < mTypes.size(); i++) {
			temps = new ArrayList<ForeExchgeModel>();
			for (int j = 0; j < mAllCodeListModel.size(); j++) {
				model = mAllCodeListModel.get(j);
				if (mTypes.get(i).equals(model.getType())) {
					temps.add(model);
				}
			}
			all.put(mTypes.get(i), temps);
		}
		return all;
	}

	/**
	 * 获取代码分类
	 */
	public List<String> getCodeMarketsCode() {
		// Works on a copy, so removing duplicates below leaves mAllCodeListModel intact.
		List<ForeExchgeModel> models = new ArrayList<ForeExchgeModel>();
		models.addAll(mAllCodeListModel);
		if (models != null) {
			int count = models.size();
			if (count != 0) {
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < count; i++) {
					ForeExchgeModel model = models.get(i);
					// Removes every later model with the same type, stepping j and count back so
					// the element shifted into slot j is still checked. Types A, B, A, C give [A,
					// B, C].
					for (int j = i + 1; j < count; j++) {
						ForeExchgeModel model1 = models.get(j);
						if (model.getType().equals(model1.getType())) {
							models.remove(j);
							j--;
							count--;
						}
					}
					list.add(model.getType());
				}
				return list;
			}
		}
		// Returns null, not an empty list, when no codes are loaded; groupCodeListTypeReSet checks
		// for this.
		return null;
	}

	/**
	 * 获取市场分类
	 * 
	 * @return
	 */
	public List<String> getCodeMarkets() {
		// Same de-duplication as getCodeMarketsCode, but over market names, and the result is not
		// stored in mMarkets.
		List<ForeExchgeModel> models = new ArrayList<ForeExchgeModel>();
		models.addAll(mAllCodeListModel);
		if (models != null) {
			int count = models.size();
			if (count != 0) {
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < count; i++) {
					ForeExchgeModel model = models.get(i);
					for (int j = i + 1; j < count; j++) {
						ForeExchgeModel model1 = models.get(j);
						if (model.getMarketName().equals(model1.getMarketName())) {
							models.remove(j);
							j--;
							count--;
						}
					}
					list.add(model.getMarketName());
				}
				return list;
			}
		}
		return null;
	}

	/**
	 * 获取自选页面 默认自选代码
	 * 
	 * @return
	 */
	public List<ForeExchgeModel> getDefaultFreeorderCodes() {
		List<ForeExchgeModel> defaultFreeorderCodes = null;
		List<ForeExchgeModel> temp = new ArrayList<ForeExchgeModel>();
		for (int i = 0; i < mAllCodeListModel.size(); i++) {
			// Keeps only models with a non-empty freeorder attribute. When none has one, the
			// method returns null rather than an empty list.
			if (Utils.notEmpty(mAllCodeListModel.get(i).getFreeorder())) {
				temp.add(mAllCodeListModel.get(i));
			}
		}
		if (temp.size() > 0) {
			defaultFreeorderCodes = sortFreeCodeList(temp);
		}
		return defaultFreeorderCodes;
	}

	/**
	 * 对freeorder进行排序
	 * 
	 * @param list
	 * @return
	 */
	public List<ForeExchgeModel> sortFreeCodeList(List<ForeExchgeModel> list) {
		List<ForeExchgeModel> result = new ArrayList<ForeExchgeModel>();
		int freeorder;
		ForeExchgeModel tempModel;
		int tempPosition;
		// Selection sort: each pass finds the smallest freeorder parsed as an integer, moves it to
		// result and removes it from list, so the list passed in ends up empty. The strict > keeps
		// the earlier of equal values first, and freeorders 3, 1, 2 come out as 1, 2, 3. A
		// non-numeric freeorder throws NumberFormatException.
		while (list.size() > 0) {
			tempPosition = 0;
			tempModel = list.get(0);
			for (int i = 1; i < list.size(); i++) {
				freeorder = Integer.valueOf(tempModel.getFreeorder());
				if (freeorder > Integer.valueOf(list.get(i).getFreeorder())) {
					tempModel = list.get(i);
					tempPosition = i;
				}
			}
			result.add(tempModel);
			list.remove(tempPosition);
		}
		return result;
	}
}
