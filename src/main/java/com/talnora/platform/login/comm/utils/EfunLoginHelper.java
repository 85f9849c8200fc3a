/*
 * Stateless static helper for login code; its only method returns the given default without
 * reading the context.
 */
package com.talnora.platform.login.comm.utils;

import android.content.Context;

public class EfunLoginHelper {

	/**
	 * 安装来源：本版本的 INSTALL_REFERRER 接收（GAAdvert）为空，不保存来源，故总是返回默认值
	 */
	public static String takeReferrer(Context context, String defaultReferrer) {
		return defaultReferrer;
	}
}
