/*
 * Process-wide gateway to the two channel tables of SQLHelper's database. A tag fixed when the
 * single instance is built picks the table: each insert, update, delete or query goes to
 * channel_info for "infoPage" or to channel_fore for "forePage". With any other tag, every
 * operation does nothing and selectData returns null.
 */
package com.bellalor.yubeitd.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBUtil {
	private SQLHelper mSQLHelp;
	private SQLiteDatabase mSQLiteDatabase;
	private static DBUtil mInstance;
	private Context mContext;
	private String tag;
	
	private DBUtil(Context context, String tag) {
		this.mContext = context;
		this.tag = tag;
		mSQLHelp = new SQLHelper(mContext, tag);
		// Opening the writable database here runs SQLHelper's onCreate or onUpgrade when needed,
		// so construction can do disk work.
		mSQLiteDatabase = mSQLHelp.getWritableDatabase();
	}
	
	public static DBUtil getInstance(Context context, String tag){
		// Later calls return the existing instance unchanged, keeping the first call's context and
		// tag whatever arguments they pass.
		if(mInstance == null){
			mInstance = new DBUtil(context, tag);
		}
		return mInstance;
	}
	
	/**
	 * 关闭数据库
	 */
	public void close(){
		mSQLHelp.close();
		mSQLHelp = null;
		mSQLiteDatabase.close();
		mSQLiteDatabase = null;
		// Clearing mInstance makes the next getInstance build a new helper; this instance's
		// methods then hit its null database field.
		mInstance = null;
	}
	
	/**
	 * 插入数据
	 * @param value
	 */
	public void insertData(ContentValues value){
		// A null tag throws NullPointerException here, as in each routing check below.
		if(tag.equals("infoPage")){
			mSQLiteDatabase.insert(SQLHelper.TABLE_CHANNEL_INFO, null, value);
		}else if(tag.equals("forePage")){
			mSQLiteDatabase.insert(SQLHelper.TABLE_CHANNEL_FORE, null, value);
		}
	}
	
	/**
	 * 更新表中数据
	 * @param value
	 * @param whereClause
	 * @param whereArgs
	 */
	public void updateData(ContentValues value, String whereClause, String[] whereArgs){
		if(tag.equals("infoPage")){
			mSQLiteDatabase.update(SQLHelper.TABLE_CHANNEL_INFO, value, whereClause, whereArgs);
		}else if(tag.equals("forePage")){
			mSQLiteDatabase.update(SQLHelper.TABLE_CHANNEL_FORE, value, whereClause, whereArgs);
		}
	}
	
	/**
	 * 删除表中数据
	 * @param whereClause
	 * @param whereArgs
	 */
	public void deleteData(String whereClause, String[] whereArgs){
		if(tag.equals("infoPage")){
			mSQLiteDatabase.delete(SQLHelper.TABLE_CHANNEL_INFO, whereClause, whereArgs);
		}else if(tag.equals("forePage")){
			mSQLiteDatabase.delete(SQLHelper.TABLE_CHANNEL_FORE, whereClause, whereArgs);
		}
	}
	
	/**
	 * 查询数据
	 * @return
	 */
	public Cursor selectData(String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy){
		Cursor mCursor = null;
		if(tag.equals("infoPage")){
			mCursor = mSQLiteDatabase.query(SQLHelper.TABLE_CHANNEL_INFO, columns, selection, selectionArgs, groupBy, having, orderBy);
		}else if(tag.equals("forePage")){
			mCursor = mSQLiteDatabase.query(SQLHelper.TABLE_CHANNEL_FORE, columns, selection, selectionArgs, groupBy, having, orderBy);
		}
		return mCursor;
	}
}
