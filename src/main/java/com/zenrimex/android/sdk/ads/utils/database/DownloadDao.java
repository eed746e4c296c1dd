/*
 * Maps DownloadEntity objects to rows of the downloadlist table through one shared writable
 * database taken from AdDatabaseHelper. toContentValues serves insert and update, and readEntity
 * serves queryByKey. SQLite assigns the id column on insert, and update uses it only as the key.
 * insert and queryByKey log errors and return -1 or null, while deleteByKey and update let
 * exceptions propagate.
 */
package com.zenrimex.android.sdk.ads.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrimex.android.sdk.ads.self.entity.DownloadEntity;
import com.zenrimex.android.sdk.ads.utils.ZplayDebug;

public class DownloadDao {
	
	private SQLiteDatabase database;
	private static DownloadDao instance;
	private final String tableName = "downloadlist";
	/**
	 * Opening the writable database runs AdDatabaseHelper's onCreate or onUpgrade when needed, so
	 * the schema is current before the first query.
	 */
	private DownloadDao(Context context){
		database = AdDatabaseHelper.getInstance(context).getWritableDatabase();
	}

	public static DownloadDao getInstance(Context context){
		if(instance == null){
			instance = new DownloadDao(context);
		}
		return instance;
	}
	
    /**
     * Returns the new row id, or -1 when insertOrThrow throws, for example when a NOT NULL column
     * receives null; the entity's own id is not set.
     */
    public long insert(DownloadEntity entity) {

        long index = -1;

		ContentValues cv = toContentValues(entity);
        try{
			index = database.insertOrThrow(tableName, null, cv);
		}catch(Exception e){
			ZplayDebug.e_s ("DownloadDB", "insertData error : ",e,true);
		}
        return index;
    }

	/**
	 * key is placed into the where clause as a column name and only keyValue is bound; only the
	 * first matching row is returned, and null means no match or an error.
	 */
	public DownloadEntity queryByKey(String key, String keyValue) {
		try {
			Cursor cursor = database.query(tableName, null, key + "=?",
					new String[] { keyValue }, null, null, null);
			if (cursor.moveToNext()) {
				DownloadEntity entity = readEntity(cursor);
				cursor.close();
				return entity;
			} else
				cursor.close();
		} catch (Exception e) {
			ZplayDebug.e_s("DownloadDB", "selectData error : ", e, true);
		}
		return null;
	}
	
	public void deleteByKey(String key, String keyValue) {
		database.delete(tableName, key + "=?", new String[] { keyValue });
	}
    
    /**
     * Rewrites every mapped column of the row whose id equals entity.getId(); an id that is not
     * stored changes nothing.
     */
    public void update(DownloadEntity entity) {
		ContentValues cv = toContentValues(entity);
		database.update(tableName, cv, "id=?", new String[] { String.valueOf(entity.getId()) });
	}
    
    
    /**
     * packagename is not read back, and an exception part-way still returns the partly filled
     * entity.
     */
    private DownloadEntity readEntity(Cursor cursor) {
        DownloadEntity entity = new DownloadEntity();
        try{
        	entity.setId(cursor.getInt(cursor.getColumnIndex("id")));
	        entity.setAppKey(cursor.getString(cursor
					.getColumnIndex("appkey")));
			entity.setUuid((cursor.getString(cursor
					.getColumnIndex("uuid"))));
			entity.setOrderId((cursor.getString(cursor
					.getColumnIndex("orderId"))));
	        entity.setDownloadId(cursor.getString(cursor
					.getColumnIndex("downloadid")));
	        entity.setAdId(cursor.getString(cursor
					.getColumnIndex("adid")));
	        entity.setRequestId(cursor.getString(cursor
					.getColumnIndex("requestid")));
	        entity.setRequestBackData(cursor.getString(cursor
					.getColumnIndex("requestbackdata")));
	        entity.setResUrl(cursor.getString(cursor
					.getColumnIndex("resurl")));
	        entity.setPath(cursor.getString(cursor
					.getColumnIndex("path")));
	        entity.setStatus(cursor.getInt(cursor
					.getColumnIndex("status")));
	        entity.setChangeUrl(cursor.getString(cursor
					.getColumnIndex("changeUrl")));
	        entity.setAdActivateTrackerUrl(cursor.getString(cursor
					.getColumnIndex("adactivateTrackerUrl")));
	        entity.setDownloadedTrackerUrl(cursor.getString(cursor
					.getColumnIndex("downloadedTrackerUrl")));
			entity.setAdMode(cursor.getInt(cursor
					.getColumnIndex("adMode")));
        }catch(Exception e){
        	ZplayDebug.e_s ("DownloadDB", "getObj error : ",e,true);
        }
        
        return entity;
    }
    
	private ContentValues toContentValues(DownloadEntity entity) {
		ContentValues cv = new ContentValues();
		cv.put("appkey", entity.getAppKey());
		cv.put("uuid", entity.getUuid());
		cv.put("orderId", entity.getOrderId());
		cv.put("downloadid", entity.getDownloadId());
		cv.put("adid", entity.getAdId());
		cv.put("requestid", entity.getRequestId());
		cv.put("requestbackdata", entity.getRequestBackData());
		cv.put("resurl", entity.getResUrl());
		cv.put("path", entity.getPath());
		cv.put("status", entity.getStatus());
		cv.put("changeUrl", entity.getChangeUrl());
		cv.put("adactivateTrackerUrl", entity.getAdActivateTrackerUrl());
		cv.put("downloadedTrackerUrl", entity.getDownloadedTrackerUrl());
		cv.put("adMode", entity.getAdMode());
		String packageName = entity.getPackageName();
		// packagename is NOT NULL without a default, so a null name is stored as an empty string
		// instead of failing the insert.
		cv.put("packagename", null == packageName ? "" : packageName);
		return cv;
	}
}
