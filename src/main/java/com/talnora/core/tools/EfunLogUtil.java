/*
 * Logs info messages under one fixed tag. String.valueOf turns a null message into the text "null"
 * instead of failing.
 */
package com.talnora.core.tools;

import android.util.Log;

public class EfunLogUtil {

	private static final String TAG = "efun";

	public static void logI(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
