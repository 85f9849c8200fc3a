/*
 * Keeps lists of Facebook ids in SQLite, one single-column table per name the caller builds.
 * Tables are created on demand, so the open helper's callbacks do nothing. open must be called
 * before any query, because db stays null until then.
 */
package com.talnora.fbcommunity.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 已邀请好友的本地缓存：每个角色/服务器/用户一张表，每行一个 Facebook id
 */
public class FBDataBase {
	private final SQLiteOpenHelper helper;
	private SQLiteDatabase db;

	public FBDataBase(Context context) {
		// Version 1 with empty callbacks, so the file starts with no tables.
		helper = new SQLiteOpenHelper(context, "efun_fb_friends.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public void open() {
		db = helper.getWritableDatabase();
	}

	public void close() {
		// Closes the database that open returned; call open again before using this object
		// afterwards.
		helper.close();
	}

	public boolean IsTableExist(String table) {
		// The table name is bound as a parameter and matched as a value in sqlite_master.
		return count("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", table) > 0;
	}

	public void CreateTable(String table) {
		// The name is wrapped in double quotes, so it is used as a quoted identifier.
		db.execSQL("CREATE TABLE IF NOT EXISTS \"" + table + "\" (fbid TEXT)");
	}

	public boolean IsTableEmpty(String table) {
		return count("SELECT COUNT(*) FROM \"" + table + "\"") == 0;
	}

	public List<String> GetAllFBUserInfo(String table) {
		List<String> ids = new ArrayList<String>();
		Cursor c = db.rawQuery("SELECT fbid FROM \"" + table + "\"", null);
		while (c.moveToNext()) {
			ids.add(c.getString(0));
		}
		c.close();
		return ids;
	}

	/** 表不存在时先建表 */
	public void SaveIds(List<String> ids, String table) {
		// CREATE TABLE IF NOT EXISTS does nothing when the table already exists. Existing rows are
		// kept, so saving an id that is already present stores a second row.
		CreateTable(table);
		for (String id : ids) {
			ContentValues v = new ContentValues();
			v.put("fbid", id);
			db.insert("\"" + table + "\"", null, v);
		}
	}

	public void DeleteTable(String table) {
		db.execSQL("DROP TABLE IF EXISTS \"" + table + "\"");
	}

	private int count(String sql, String... args) {
		Cursor c = db.rawQuery(sql, args);
		// COUNT(*) always returns exactly one row, so moving to the first row always succeeds.
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}
}
