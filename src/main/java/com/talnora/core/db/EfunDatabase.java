/*
 * Wraps private SharedPreferences so that each call reads or writes one key in the named file.
 * Writes use commit, which returns only after the value is stored.
 */
package com.talnora.core.db;

import android.content.Context;

/**
 * 简单键值存储，每个 file 对应一个 SharedPreferences 文件
 */
public class EfunDatabase {

	public static void saveSimpleInfo(Context context, String file, String key, String value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static void saveSimpleInfo(Context context, String file, String key, boolean value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	public static String getSimpleString(Context context, String file, String key) {
		// Returns null when the key was never saved. changeResInfo relies on this and starts from
		// an empty object in that case.
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
	}
}
