package com.bellalor.yubeitd.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "database.db";
	public static final int VERSION = 5;
	public static final String TABLE_CHANNEL_INFO = "channel_info";
	public static final String TABLE_CHANNEL_FORE = "channel_fore";
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String ORDERID = "orderId";
	public static final String SELECTED = "selected";
	public static final String TYPE = "type";

	private Context context;
	public String from;

	public SQLHelper(Context context, String from) {
		super(context, DB_NAME, null, VERSION);
		this.context = context;
		this.from = from;
	}
	
	public Context getContext(){
		return context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table if not exists " + TABLE_CHANNEL_INFO
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " + ID
				+ " INTEGER , " + NAME + " TEXT , " + ORDERID + " INTEGER , "
				+ SELECTED + " SELECTED , " + TYPE + " TEXT" + ")";
		db.execSQL(sql);
		String sql1 = "create table if not exists " + TABLE_CHANNEL_FORE
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " + ID
				+ " INTEGER , " + NAME + " TEXT , " + ORDERID + " INTEGER , "
				+ SELECTED + " SELECTED , " + TYPE + " TEXT" + ")";
		db.execSQL(sql1);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		int iVersion = oldVersion;
		if (iVersion < VERSION) {
			// Each table is cleared in its own transaction, so a failure on channel_fore does not
			// stop channel_info from being emptied.
			updateTable(db, TABLE_CHANNEL_FORE);
			updateTable(db, TABLE_CHANNEL_INFO);
		} else {
			return;
		}
	}

	/**
	 * 清空表中数据
	 * @param db
	 * @param table_name
	 */
	protected void updateTable(SQLiteDatabase db, String table_name) {
		try {
			db.beginTransaction();
			String sql = "DELETE FROM " + table_name + ";";
			db.execSQL(sql);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	protected String getColumnNames(SQLiteDatabase db, String table_name) {
		Cursor c = null;
		StringBuffer sb = null;
		try {
			c = db.rawQuery("PRAGMA table_info(" + table_name + ")", null);
			if (null == c) {
				return null;
			}

			int nameColumnIndex = c.getColumnIndex("name");
			if (-1 == nameColumnIndex) {
				return null;
			}

			int index = 0;
			// c.getCount() only sets the buffer's starting capacity, not a limit.
			sb = new StringBuffer(c.getCount());
			c.moveToFirst();
			while (false == c.isAfterLast()) {
				sb.append(c.getString(nameColumnIndex));
				sb.append(",");
				index++;
				c.moveToNext();
			}

			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != c) {
				c.close();
			}
		}

		// on error, return whatever column names were collected so far
		return sb != null ? sb.toString() : null;
	}
}
