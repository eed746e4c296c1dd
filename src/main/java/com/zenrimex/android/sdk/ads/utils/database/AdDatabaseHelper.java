/*
 * Opens the app's ad SQLite database and owns its single downloadlist table at schema version 5. A
 * fresh install gets the full table from onCreate, while an older database is brought to the same
 * shape by onUpgrade. Each migration statement runs through execSqlSafely, so one failing
 * statement is logged and the rest still run. getInstance keeps one shared helper built from the
 * first Context passed in.
 */
package com.zenrimex.android.sdk.ads.utils.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenrimex.android.sdk.ads.utils.ZplayDebug;

public class AdDatabaseHelper extends SQLiteOpenHelper{
 
	private static AdDatabaseHelper instance;

	public static AdDatabaseHelper getInstance(Context context){
		if(instance == null){
			// Example: package com.example.game gives the database file com.example.game.zplayad;
			// raising the version 5 here makes existing installs run onUpgrade.
			instance = new AdDatabaseHelper(context, context.getPackageName()+".zplayad", null, 5);
		}
		return instance;
	}
	
	public AdDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// These columns must match the end state of onUpgrade and the columns DownloadDao reads
		// and writes; adMode is the only data column allowed to be null.
		db.execSQL("CREATE TABLE \"main\".\"downloadlist\" (\"id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , \"downloadid\" VARCHAR NOT NULL , \"adid\" VARCHAR NOT NULL , \"requestid\" VARCHAR NOT NULL , \"requestbackdata\" VARCHAR NOT NULL , \"resurl\" VARCHAR NOT NULL , \"path\" VARCHAR NOT NULL, \"status\" INTEGER NOT NULL, \"packagename\" VARCHAR NOT NULL, \"changeUrl\" VARCHAR NOT NULL, \"adactivateTrackerUrl\" VARCHAR NOT NULL, \"downloadedTrackerUrl\" VARCHAR NOT NULL, \"appkey\" VARCHAR NOT NULL, \"uuid\" VARCHAR NOT NULL, \"orderId\" VARCHAR NOT NULL, \"adMode\" INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Example: a version-3 database enters at case 3, adds changeUrl and the two tracker
		// columns, falls into case 4, adds appkey, uuid, orderId and adMode, then breaks; version
		// 4 runs only case 4, and any other old version changes nothing.
		if(newVersion > oldVersion){
			// Cases fall through so every later migration step is applied as well
			switch (oldVersion) {
			case 2:
				// Creates the table in its nine-column form; the later cases add the remaining
				// columns.
				execSqlSafely(
						db,
						"CREATE TABLE \"main\".\"downloadlist\" (\"id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , \"downloadid\" VARCHAR NOT NULL , \"adid\" VARCHAR NOT NULL , \"requestid\" VARCHAR NOT NULL , \"requestbackdata\" VARCHAR NOT NULL , \"resurl\" VARCHAR NOT NULL , \"path\" VARCHAR NOT NULL, \"status\" INTEGER NOT NULL, \"packagename\" VARCHAR NOT NULL)");
			case 3:
				// SQLite refuses to add a NOT NULL column without a default, so DEFAULT '' is
				// required, and existing rows get empty strings.
				execSqlSafely(db,
						"ALTER TABLE \"main\".\"downloadlist\" ADD COLUMN \"changeUrl\" VARCHAR NOT NULL DEFAULT ''");
				execSqlSafely(
						db,
						"ALTER TABLE \"main\".\"downloadlist\" ADD COLUMN \"adactivateTrackerUrl\" VARCHAR NOT NULL DEFAULT ''");
				execSqlSafely(
						db,
						"ALTER TABLE \"main\".\"downloadlist\" ADD COLUMN \"downloadedTrackerUrl\" VARCHAR NOT NULL DEFAULT ''");
			case 4:
				execSqlSafely(db,
						"ALTER TABLE \"main\".\"downloadlist\" ADD COLUMN \"appkey\" VARCHAR NOT NULL DEFAULT ''");
				execSqlSafely(db,
						"ALTER TABLE \"main\".\"downloadlist\" ADD COLUMN \"uuid\" VARCHAR NOT NULL DEFAULT ''");
				execSqlSafely(db,
						"ALTER TABLE \"main\".\"downloadlist\" ADD COLUMN \"orderId\" VARCHAR NOT NULL DEFAULT ''");
				execSqlSafely(db,
						"ALTER TABLE \"main\".\"downloadlist\" ADD COLUMN \"adMode\" INTEGER");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Logs and swallows SQL failures, such as adding a column that already exists, so a failed
	 * step does not abort the remaining migration.
	 */
	private void execSqlSafely(SQLiteDatabase db, String sql) {
		try {
			db.execSQL(sql);
		} catch (Exception e) {
			ZplayDebug.e("ADDB", "execSQL ", e, true);
		}
	}
	
}
