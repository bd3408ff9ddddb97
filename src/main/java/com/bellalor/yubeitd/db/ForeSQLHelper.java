/*
 * Keeps a local SQLite cache of quote rows: one table of text prices and times keyed by stock
 * code, with an isFree flag and a numeric insertTime. Each list query reads its cursor through
 * cursorToList. That method maps each row into a ForeSqlModel by column name, closes the cursor,
 * and when more than 30 rows come back it writes isFree NO on the extra rows and cuts the list to
 * 30, so these reads can also write. Writes report success as a boolean and print exceptions
 * instead of throwing them.
 */
package com.bellalor.yubeitd.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bellalor.yubeitd.bean.ForeSqlModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForeSQLHelper extends SQLiteOpenHelper {
	
	public static final String DB_NAME="foreexchge.db";
	public static final int VERSION = 5;
	public static final String TABLE_NAME="fore_realdata";
	
	public static final String NAME="stackCode";//股票（期货）名称
	public static final String ISFREE="isFree";//是否空闲
	public static final String INSERTTIME="insertTime";//插入时间
	public static final String CHNAME="chsName";//股票名称（中文)
	public static final String OPENPRICE="openPrice";//开盘价
	public static final String OPENTIME="openTime";//开盘时间
	public static final String LASTPRICE="lastPrice";//现价
	public static final String LASTTIME="lastTime";//时间
	public static final String HEIGHESTPRICE="highestPrice";//最高价
	public static final String HEIGHESTTIME="heighestTime";//最高价时间
	public static final String LOWESTPRICE="lowestPrice";//最低价
	public static final String LOWESTTIME="lowestTime";//最低价时间
	public static final String PCLOSEPRICE="pclosePrice";//昨收价
	public static final String PCLOSETIME="pcloseTime";//昨收时间

	private Context context;
	
	
	/**
	 * The database file is opened lazily, on the first getReadableDatabase or getWritableDatabase
	 * call, not here.
	 */
	public ForeSQLHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
		this.context=context;
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		// Only insertTime is declared INTEGER, so SQLite stores integer-looking values there as
		// numbers and selectFreeCode's order by insertTime sorts numerically; every price and time
		// is kept as TEXT.
		String sql="create table if not exists "+TABLE_NAME+"(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ NAME+" TEXT, "
				+ ISFREE +" TEXT, "
				+ INSERTTIME +" INTEGER, "
				+ CHNAME +" TEXT, "
				+ OPENPRICE +" TEXT, "
				+ OPENTIME +" TEXT, "
				+ LASTPRICE +" TEXT, "
				+ LASTTIME +" TEXT, "
				+ HEIGHESTPRICE +" TEXT, "
				+ HEIGHESTTIME +" TEXT, "
				+ LOWESTPRICE +" TEXT, "
				+ LOWESTTIME +" TEXT, "
				+ PCLOSEPRICE +" TEXT, "
				+ PCLOSETIME +" TEXT"
				+ ")";
		
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// For any older version the rows are deleted but the table definition stays as onCreate
		// made it.
		if(oldVersion < VERSION){
			try {
				db.beginTransaction();// 开始事务操作数据库
				String sql="DELETE FROM "+TABLE_NAME+";";
				db.execSQL(sql);
				db.setTransactionSuccessful();
				
			} catch (SQLException e) {
				e.printStackTrace();
			} finally{
				// Ending in finally without setTransactionSuccessful, as after a caught
				// SQLException, rolls the delete back and leaves the old rows in place.
				db.endTransaction();
			}
		}else{
			return;
		}		
	}
	
	/**
	 * 查询唯一数据
	 * @param name
	 * @return
	 */
	public ForeSqlModel selectOneData(String name){
		ForeSqlModel foreSqlModel=null;
		SQLiteDatabase database=getReadableDatabase();
		
		Cursor cursor=database.rawQuery("select * from "+TABLE_NAME+" where "+NAME+"=?", new String[]{name});
		Map<String, String> map=null;
		String[] arrCols = cursor.getColumnNames();
		while (cursor.moveToNext()){
			map = new HashMap<String, String>();
			for(int i=0; i < arrCols.length; i++){
				map.put(arrCols[i], cursor.getString(i));
			}	
			foreSqlModel = new ForeSqlModel();
			foreSqlModel.setStackCode(map.get(NAME));
			foreSqlModel.setIsFree(map.get(ISFREE));
			foreSqlModel.setInsertTime(map.get(INSERTTIME));
			foreSqlModel.setChsName(map.get(CHNAME));
			foreSqlModel.setOpenPrice(map.get(OPENPRICE));
			foreSqlModel.setOpenTime(map.get(OPENTIME));
			foreSqlModel.setLastPrice(map.get(LASTPRICE));
			foreSqlModel.setLastTime(map.get(LASTTIME));
			foreSqlModel.setHighestPrice(map.get(HEIGHESTPRICE));
			foreSqlModel.setHighestTime(map.get(HEIGHESTTIME));
			foreSqlModel.setLowestPrice(map.get(LOWESTPRICE));
			foreSqlModel.setLowestTime(map.get(LOWESTTIME));
			foreSqlModel.setPclosePrice(map.get(PCLOSEPRICE));
			foreSqlModel.setPcloseTime(map.get(PCLOSETIME));
		}
		if(cursor!=null){
			cursor.close();
		}
		return foreSqlModel;
	}
	
	/**
	 * 根据code集合查询，防止查询到多余的数据
	 * @param arrays
	 * @return
	 */
	public List<ForeSqlModel> selectByCodeArray(String [] arrays){
		List<ForeSqlModel> foreSqlModels=new ArrayList<ForeSqlModel>();
		List<ForeSqlModel> temps=selectAll();
		for (int i = 0; i < arrays.length; i++) {
			for(ForeSqlModel foreSqlModel:temps){
				if(arrays[i].equals(foreSqlModel.getStackCode())){
					foreSqlModels.add(foreSqlModel);
					break;
				}
			}
		}
		return foreSqlModels;
	}
	
	/**
	 * 查询isFree=YES的数据,按入库时间升序返回
	 * @return
	 */
	public List<ForeSqlModel> selectFreeCode(){
		List<ForeSqlModel> foreSqlModels=null;
		
		SQLiteDatabase database=getReadableDatabase();
		Cursor cursor=database.rawQuery("select * from "+TABLE_NAME+" where "+ISFREE+"=? order by "+INSERTTIME+" asc", new String[]{"YES"});
		
		foreSqlModels=cursorToList(cursor);
		return foreSqlModels;
	}
	
	/**
	 * 查询所有数据
	 * @return 
	 */
	public List<ForeSqlModel> selectAll(){//查询所有信息
		SQLiteDatabase database=getReadableDatabase();
		Cursor cursor=database.rawQuery("select * from "+TABLE_NAME, null);
		
		List<ForeSqlModel> foreSqlModels = cursorToList(cursor);
		return foreSqlModels;
	}
	
	/**
	 * 查询某一个数据集合
	 * 
	 */
	public List<ForeSqlModel> selectByCode(String one, String nameInput){
		SQLiteDatabase database=getReadableDatabase();
		Cursor cursor=database.rawQuery("select * from "+TABLE_NAME+" where "+one+"=?", new String[]{nameInput});
		
	    List<ForeSqlModel> foreSqlModels = cursorToList(cursor);
	    return foreSqlModels;
	}


    /**
     * Consumes and closes the given cursor, so callers must not reuse it. Values go through a map
     * keyed by column name, so the mapping does not depend on column order.
     */
    public List<ForeSqlModel> cursorToList(Cursor cursor){
        List<ForeSqlModel> foreSqlModels = new ArrayList<ForeSqlModel>();
        ForeSqlModel foreSqlModel = null;
        Map<String, String> map = null;
        String[] arrCols = cursor.getColumnNames();
        while (cursor.moveToNext()){
            map = new HashMap<String, String>();
            for(int i=0; i < arrCols.length; i++){
                map.put(arrCols[i], cursor.getString(i));
            }
            foreSqlModel = new ForeSqlModel();
            foreSqlModel.setStackCode(map.get(NAME));
            foreSqlModel.setIsFree(map.get(ISFREE));
            foreSqlModel.setInsertTime(map.get(INSERTTIME));
            foreSqlModel.setChsName(map.get(CHNAME));
            foreSqlModel.setOpenPrice(map.get(OPENPRICE));
            foreSqlModel.setOpenTime(map.get(OPENTIME));
            foreSqlModel.setLastPrice(map.get(LASTPRICE));
            foreSqlModel.setLastTime(map.get(LASTTIME));
            foreSqlModel.setHighestPrice(map.get(HEIGHESTPRICE));
            foreSqlModel.setHighestTime(map.get(HEIGHESTTIME));
            foreSqlModel.setLowestPrice(map.get(LOWESTPRICE));
            foreSqlModel.setLowestTime(map.get(LOWESTTIME));
            foreSqlModel.setPclosePrice(map.get(PCLOSEPRICE));
            foreSqlModel.setPcloseTime(map.get(PCLOSETIME));

            foreSqlModels.add(foreSqlModel);
        }
        if(cursor!=null){
            cursor.close();
        }
        // 超过30条时，多出的记录标记为非空闲并截断
        if(foreSqlModels.size() > 30){
            for(int i = 30; i < foreSqlModels.size(); i++){
                ContentValues value = new ContentValues();
                value.put(ISFREE, "NO");
                // The update matches by stackCode, so a row kept in the first 30 that shares a
                // code with an overflow row is flagged too. For example, with 35 rows, indexes 30
                // to 34 get NO.
                updateCache(value, NAME+"=?", new String[]{foreSqlModels.get(i).getStackCode()});
            }
            foreSqlModels = foreSqlModels.subList(0, 30);
        }

        return foreSqlModels;
    }
	
	/**
	 * 删除表中数据
	 * @param whereClause
	 * @param whereArgs
	 */
	public boolean deleteData(String whereClause, String[] whereArgs){
		boolean result = false;
		try {
			result = getWritableDatabase().delete(TABLE_NAME, whereClause, whereArgs) > 0 ? true : false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Unlike deleteData this catches nothing, so an SQL error from either statement reaches the
	 * caller.
	 */
	public void clearFeedTable() {
		String sql = "DELETE FROM " + TABLE_NAME+";";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(sql);
		revertSeq();
	}

	private void revertSeq()//清空表后，让该表的下一条记录从1开始。
	{
		String sql = "update sqlite_sequence set seq=0 where name='" + TABLE_NAME + "'";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(sql);
	}
	
	/**
	 * 插入数据
	 * @param model
	 */
	public boolean insertData(ForeSqlModel model){
		boolean eff=false;
		try {
			 SQLiteDatabase database=getWritableDatabase();
			 ContentValues values=new ContentValues();
			 values.put(NAME, model.getStackCode());
			 values.put(ISFREE, model.getIsFree());
			 values.put(INSERTTIME, model.getInsertTime());
			 values.put(CHNAME, model.getChsName());
			 values.put(OPENPRICE, model.getOpenPrice());
			 values.put(OPENTIME, model.getOpenTime());
			 values.put(LASTPRICE, model.getLastPrice());
			 values.put(LASTTIME, model.getLastTime());
			 values.put(HEIGHESTPRICE, model.getHighestPrice());
			 values.put(HEIGHESTTIME, model.getHighestTime());
			 values.put(LOWESTPRICE, model.getLowestPrice());
			 values.put(LOWESTTIME, model.getLowestTime());
			 values.put(PCLOSEPRICE, model.getPclosePrice());
			 values.put(PCLOSETIME, model.getPcloseTime());
			 
			 eff = database.insert(TABLE_NAME, null, values) != -1 ? true : false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return eff;
	}
	
	
	/**
	 * 更新表中数据
	 * @param value
	 * @param whereClause
	 * @param whereArgs
	 */
	public boolean updateCache(ContentValues value, String whereClause, String[] whereArgs){//更新每笔信息
		boolean eff=false;
		try {
			eff = getWritableDatabase().update(TABLE_NAME, value, whereClause, whereArgs) > 0 ? true : false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return eff;
	}
}
