/*
 * Keeps selected and unselected channels in a database table through ChannelDao, for the info page
 * or the market page as chosen by the helper's from value. getUserChannel reads the selected rows
 * and, when there are none, wipes the table and writes the built-in defaults. getOtherChannel
 * reads the unselected rows and depends on the userExist flag that getUserChannel sets, so
 * getUserChannel must be called first. saveUserChannel and saveOtherChannel write a list back in
 * order, updating or adding rows by channel name. The default lists are static and shared, and the
 * market defaults are built from MarketDataManager when the class loads.
 */
package com.bellalor.yubeitd.bean;

import android.database.SQLException;
import android.util.Log;

import com.bellalor.yubeitd.channel.dao.ChannelDao;
import com.bellalor.yubeitd.db.SQLHelper;
import com.bellalor.yubeitd.market.data.MarketDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChannelManage {
	
	public ChannelDao channelDao;
	/** 默认的用户选择的频道集合 */
	public static List<ChannelItem> defaultUserInfoChannels; // 资讯类型栏目
	/**
	 * Both default lists are static and getUserChannel hands them out by reference, while
	 * saveUserChannel overwrites orderId and selected on their items, so every instance sees those
	 * changes.
	 */
	public static List<ChannelItem> defaultUserForeChannels; // 行情栏目
	/** 判断数据库中是否存在用户数据 */
	private boolean userExist = false;
	static {
		defaultUserInfoChannels = new ArrayList<ChannelItem>();
		defaultUserForeChannels = new ArrayList<ChannelItem>();

		defaultUserInfoChannels.add(new ChannelItem(1, "头条", 1, 1,"HEAD"));
		defaultUserInfoChannels.add(new ChannelItem(2, "贵金属", 2, 1,"GOLD"));
		defaultUserInfoChannels.add(new ChannelItem(3, "石油", 3, 1,"OIL"));
		defaultUserInfoChannels.add(new ChannelItem(4, "研报", 4, 1,"REPORT"));
		defaultUserInfoChannels.add(new ChannelItem(5, "央行", 5, 1, "BANK"));
		defaultUserInfoChannels.add(new ChannelItem(6, "外汇", 6, 1, "FOREX"));
		defaultUserInfoChannels.add(new ChannelItem(7, "重要地区", 7, 1, "PLACE"));
		defaultUserInfoChannels.add(new ChannelItem(8, "公告", 8, 1, "NOTICE"));
		// Runs at class load, so the first use of ChannelManage also triggers MarketDataManager's
		// code-list loading.
		initForeChannels();
	}

	/**
	 * Copied from SQLHelper.from; "infoPage" picks the info defaults and any other value picks the
	 * market defaults, and a null value throws NullPointerException once getUserChannel finds no
	 * selected rows.
	 */
	public String from;

	public static ChannelManage channelManage;

	/** 构造频道管理类 */
	private ChannelManage(SQLHelper dbHelper) throws SQLException {
		if (channelDao == null) {
			channelDao = new ChannelDao(dbHelper.getContext(), dbHelper.from);
		}
		from = dbHelper.from;
	}

	/** 初始化频道管理-行情 */
	private static void initForeChannels() {
		// Each MarketDataManager value is loaded only when it is empty or null, so values that are
		// already present are reused.
		if(MarketDataManager.get().getmAllCodeListModel().isEmpty()){
			MarketDataManager.get().getCodeList();
		}
		if(MarketDataManager.get().getmTypes()==null){
			MarketDataManager.get().setmTypes(MarketDataManager.get().getCodeMarketsCode());
		}
		if(MarketDataManager.get().getmMarkets()==null){
			MarketDataManager.get().setmMarkets(MarketDataManager.get().getCodeMarkets());
		}
		// Adds one default item per market entry, using the index i as the first and third
		// constructor arguments and the market and type at index i. getmTypes() must be at least
		// as long as getmMarkets(), and an empty market list adds no market defaults.
		for (int i = 0; i <= MarketDataManager.get().getmMarkets().size()- 1; i++) {
			defaultUserForeChannels.add(new ChannelItem(i, MarketDataManager.get().getmMarkets().get(i), i, 1, MarketDataManager.get().getmTypes().get(i)));
		}

	}

	/** 获取频道管理类 */
	public static ChannelManage getManage(SQLHelper dbHelper)
			throws SQLException {
		// Builds a new instance on every call and replaces the static channelManage, so an earlier
		// instance and its userExist flag are not reused.
		channelManage = new ChannelManage(dbHelper);
		return channelManage;
	}

	/** 清空所有的频道 */
	public void deleteAllChannel() {
		channelDao.clearFeedTable();
	}

	/**
	 * 获取用户已选择的频道 如果此时数据库没有用户频道，则加载默认频道
	 */
	public List<ChannelItem> getUserChannel() {
		List<ChannelItem> channelItems;
		List<Map<String, String>> maplist = channelDao.listCache(
				"selected= ?",
				new String[] { "1" });
		// An empty result triggers a rebuild: initDefaultChannel clears the whole table before
		// saving the defaults, so any unselected rows are removed as well.
		if (maplist == null || maplist.isEmpty()) {
			// 如果此时数据库没有用户频道，则加载默认频道
			initDefaultChannel();
			if (from.equals("infoPage")) {
				channelItems = defaultUserInfoChannels;
			} else {
				channelItems = defaultUserForeChannels;
			}

		} else {
			// Records that selected rows exist; after this, getOtherChannel returns its fresh
			// empty list when it finds no unselected rows.
			userExist = true;
			int count = maplist.size();
			channelItems = new ArrayList<ChannelItem>();
			for (int i = 0; i < count; i++) {
				ChannelItem navigate = new ChannelItem();
				// Integer.valueOf throws NumberFormatException when a stored id, orderId or
				// selected value is null or not numeric.
				navigate.setId(Integer.valueOf(maplist.get(i).get(
						"id")));
				navigate.setName(maplist.get(i).get(
						"name"));
				navigate.setOrderId(Integer.valueOf(maplist.get(i).get(
						"orderId")));
				navigate.setSelected(Integer.valueOf(maplist.get(i).get(
						"selected")));
				navigate.setType(maplist.get(i).get(
						"type"));
				channelItems.add(navigate);
			}

		}
		return channelItems;
	}

	/** 获取其他的频道 */
	public List<ChannelItem> getOtherChannel() {
		List<ChannelItem> channelItems;
		List<Map<String, String>> maplist = channelDao.listCache(
				"selected= ?",
				new String[] { "0" });
		channelItems = new ArrayList<ChannelItem>();
		if (maplist == null || maplist.isEmpty()) {
			// 如果此时数据库没有其他的频道
			if (userExist) {
				return channelItems;
			}
			channelItems = (List) maplist;
		} else {
			int count = maplist.size();
			for (int i = 0; i < count; i++) {
				ChannelItem navigate = new ChannelItem();
				navigate.setId(Integer.valueOf(maplist.get(i).get(
						"id")));
				navigate.setName(maplist.get(i).get(
						"name"));
				navigate.setOrderId(Integer.valueOf(maplist.get(i).get(
						"orderId")));
				navigate.setSelected(Integer.valueOf(maplist.get(i).get(
						"selected")));
				navigate.setType(maplist.get(i).get(
						"type"));
				channelItems.add(navigate);
			}
		}
		return channelItems;
	}

	/** 获取全部的频道 */
	public List<ChannelItem> getAllChannelFromSql() {
		// Reads every row whatever its selected flag, and returns an empty list when the table is
		// empty.
		List<Map<String, String>> maplist = channelDao.listAll();
		List<ChannelItem> result = new ArrayList<ChannelItem>();
		if (maplist == null || maplist.isEmpty()) {
			// 如果此时数据库没有其他的频道
		} else {
			int count = maplist.size();
			for (int i = 0; i < count; i++) {
				ChannelItem cItem = new ChannelItem();
				cItem.setId(Integer.valueOf(maplist.get(i).get(
						"id")));
				cItem.setName(maplist.get(i).get(
						"name"));
				cItem.setOrderId(Integer.valueOf(maplist.get(i).get(
						"orderId")));
				cItem.setSelected(Integer.valueOf(maplist.get(i).get(
						"selected")));
				cItem.setType(maplist.get(i).get(
						"type"));
				result.add(cItem);
			}
		}
		return result;
	}

	/** 保存用户频道到数据库 */
	public void saveUserChannel(List<ChannelItem> userList) {
		// For userList [A, B], A gets orderId 0 and B gets orderId 1, and both get selected 1; the
		// caller's items are changed in place. A null or empty list writes nothing.
		if (userList != null && userList.size() > 0) {
			for (int i = 0; i < userList.size(); i++) {
				ChannelItem channelItem = userList.get(i);
				channelItem.setOrderId(i);
				channelItem.setSelected(1);
				// Updates the row that has the same name, or adds a new row when none does; each
				// item costs one lookup query.
				if (channelDao.listCache("name=?", new String[] {channelItem.getName() }).size() > 0) {
				
					channelDao.updateValue(channelItem);
				} else {
					channelDao.addCache(channelItem);
				}
			}
		}
	}

	/** 保存其他频道到数据库 */
	public void saveOtherChannel(List<ChannelItem> otherList) {
		if (otherList != null && otherList.size() > 0) {
			for (int i = 0; i < otherList.size(); i++) {
				ChannelItem channelItem = otherList.get(i);
				channelItem.setOrderId(i);
				// Works like saveUserChannel, except that each item is marked selected 0.
				channelItem.setSelected(0);
				if (channelDao.listCache(
						"name=?",
						new String[] { channelItem.getName() }).size() > 0) {
					channelDao.updateValue(channelItem);
				} else {
					channelDao.addCache(channelItem);
				}

			}
		}
	}

	/** 初始化数据库中的频道数据 */
	private void initDefaultChannel() {
		Log.d("deleteAll", "deleteAll");
		// Clearing first means every name lookup in saveUserChannel finds nothing, so all defaults
		// are added as new rows.
		deleteAllChannel();
		if (from.equals("infoPage")) {
			saveUserChannel(defaultUserInfoChannels);
		} else {
			saveUserChannel(defaultUserForeChannels);
		}
	}

	public List<Map<String, String>> listAll() {
		List<Map<String, String>> getlistAll = channelDao.listAll();
		return getlistAll;
	}

	private void setFrom(String string) {
		from = string;

	}
}
