/*
 * Each call opens the database, does one insert, update, delete or read against this dao's table,
 * and closes it again before returning. The writers report whether a row was affected. Every read
 * goes through query, which copies each cursor row into a new map keyed by the five COLUMNS.
 * updateValue matches rows on name only, so two rows with the same name are both rewritten.
 */
package com.bellalor.yubeitd.channel.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bellalor.yubeitd.bean.ChannelItem;
import com.bellalor.yubeitd.db.SQLHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Channel rows of database.db. The tag picks the table as SQLHelper's users do: "infoPage" is
 * channel_info (news channels), anything else channel_fore (market plates). Rows come back as
 * maps of column name to text value, selected rows in orderId order.
 */
public class ChannelDao implements ChannelDaoInface {

	/**
	 * The order here is also the cursor index order that query reads by. A column added here
	 * reaches query and its maps, but toValues must be changed on its own.
	 */
	private static final String[] COLUMNS = { SQLHelper.ID, SQLHelper.NAME, SQLHelper.ORDERID,
			SQLHelper.SELECTED, SQLHelper.TYPE };

	private SQLHelper helper;
	private String table;

	public ChannelDao(Context context, String from) {
		helper = new SQLHelper(context, from);
		// Written as "infoPage".equals(from), so a null tag selects channel_fore instead of
		// throwing.
		table = "infoPage".equals(from) ? SQLHelper.TABLE_CHANNEL_INFO : SQLHelper.TABLE_CHANNEL_FORE;
	}

	private static ContentValues toValues(ChannelItem item) {
		ContentValues values = new ContentValues();
		values.put(SQLHelper.ID, item.getId());
		values.put(SQLHelper.NAME, item.getName());
		values.put(SQLHelper.ORDERID, item.getOrderId());
		values.put(SQLHelper.SELECTED, item.getSelected());
		values.put(SQLHelper.TYPE, item.getType());
		return values;
	}

	@Override
	public boolean addCache(ChannelItem item) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			// SQLiteDatabase.insert returns -1 when the row cannot be written, so a failed insert
			// comes back as false rather than an exception.
			return db.insert(table, null, toValues(item)) != -1;
		} finally {
			db.close();
		}
	}

	/** Writes id, orderId, selected and type into the row of the item's name. */
	public void updateValue(ChannelItem item) {
		// If no row has this name, nothing is written and the false result is dropped; no new row
		// is inserted.
		updateCache(toValues(item), SQLHelper.NAME + "=?", new String[] { item.getName() });
	}

	@Override
	public boolean updateCache(ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			// The result is true when at least one row changed and false when the selection
			// matched nothing.
			return db.update(table, values, selection, selectionArgs) > 0;
		} finally {
			db.close();
		}
	}

	@Override
	public boolean deleteCache(String selection, String[] selectionArgs) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			return db.delete(table, selection, selectionArgs) > 0;
		} finally {
			db.close();
		}
	}

	@Override
	public List<Map<String, String>> listCache(String selection, String[] selectionArgs) {
		return query(selection, selectionArgs, SQLHelper.ORDERID);
	}

	public List<Map<String, String>> listAll() {
		return query(null, null, null);
	}

	@Override
	public Map<String, String> viewCache(String selection, String[] selectionArgs) {
		// With no orderBy, several matching rows come back in SQLite's own order, and only the
		// first is kept.
		List<Map<String, String>> rows = query(selection, selectionArgs, null);
		// No match gives an empty map rather than null, so a caller reading a key gets null.
		return rows.isEmpty() ? new HashMap<String, String>() : rows.get(0);
	}

	@Override
	public void clearFeedTable() {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			// Only this dao's table is emptied; the other channel table is not touched.
			db.delete(table, null, null);
		} finally {
			db.close();
		}
	}

	private List<Map<String, String>> query(String selection, String[] selectionArgs, String orderBy) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		SQLiteDatabase db = helper.getReadableDatabase();
		// Every column is read with getString, so numbers such as orderId and selected arrive as
		// text, and a NULL column arrives as null.
		Cursor cursor = db.query(table, COLUMNS, selection, selectionArgs, null, null, orderBy);
		try {
			while (cursor.moveToNext()) {
				Map<String, String> row = new HashMap<String, String>();
				for (int i = 0; i < COLUMNS.length; i++) {
					row.put(COLUMNS[i], cursor.getString(i));
				}
				list.add(row);
			}
		} finally {
			// The cursor is closed before its database, even when reading a row throws.
			cursor.close();
			db.close();
		}
		return list;
	}
}
