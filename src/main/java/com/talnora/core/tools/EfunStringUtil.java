package com.talnora.core.tools;

import java.util.regex.Pattern;

public class EfunStringUtil {

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/** 是否为邮箱格式 */
	public static boolean email(String str) {
		return str != null && EMAIL.matcher(str.trim()).matches();
	}
}
