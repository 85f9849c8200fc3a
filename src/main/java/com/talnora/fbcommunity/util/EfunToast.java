/*
 * Shows short toasts from a resource id or plain text. makeFormatToast fills the resource string's
 * format specifiers from args; for example, "%s invited" with "3" shows "3 invited".
 */
package com.talnora.fbcommunity.util;

import android.content.Context;
import android.widget.Toast;

public class EfunToast {

	public static void makeToast(Context context, int resId) {
		makeToast(context, context.getString(resId));
	}

	public static void makeToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** resId 的字符串按 args 格式化后显示 */
	public static void makeFormatToast(Context context, int resId, String... args) {
		makeToast(context, String.format(context.getString(resId), (Object[]) args));
	}
}
