/*
 * Looks up resource ids by name at run time in the app's own package, so code can reach resources
 * without the generated R class. Each typed finder passes its type name to findId.
 */
package com.talnora.core.tools;

import android.content.Context;

/**
 * 按名称查找资源 id（getIdentifier），找不到返回 0
 */
public class EfunResourceUtil {

	private static int findId(Context context, String name, String type) {
		// Returns 0 when no resource of that name and type exists.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static String findStringByName(Context context, String name) {
		// Unlike the id finders, this one resolves the string itself, so an unknown name (id 0)
		// makes getString throw Resources.NotFoundException.
		return context.getResources().getString(findStringIdByName(context, name));
	}

	public static int findStringIdByName(Context context, String name) {
		return findId(context, name, "string");
	}

	public static int findLayoutIdByName(Context context, String name) {
		return findId(context, name, "layout");
	}

	public static int findViewIdByName(Context context, String name) {
		return findId(context, name, "id");
	}

	public static int findDrawableIdByName(Context context, String name) {
		return findId(context, name, "drawable");
	}

	public static int findAnimIdByName(Context context, String name) {
		return findId(context, name, "anim");
	}

	public static int findColorIdByName(Context context, String name) {
		return findId(context, name, "color");
	}

	public static int findArrayIdByName(Context context, String name) {
		return findId(context, name, "array");
	}
}
