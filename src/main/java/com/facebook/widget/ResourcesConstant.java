/*
 * Looks up resource ids by name at runtime in the host app's package and stores them in public
 * static fields. Picker widgets can then refer to layouts, strings, drawables, ids and styleables
 * without a compile-time R class. The constructor fills every field in one pass through
 * findIDByTypeByName and findIDsByTypeByName, which call the static lookups with the stored
 * context. All instances share the fields, so each construction overwrites them, and they stay 0
 * or null until the first instance is made.
 */
package com.facebook.widget;

import android.content.Context;
import android.content.res.Resources;

public class ResourcesConstant {
	public static int friendpicker_layout;
	public static int[] friend_picker_styleable;
	public static int friend_picker_multi_select_styleable;
	public static int picker_list_row_layout;
	public static int profile_default_icon_drawable;
	public static int choose_friends_string;
	public static int placepickerfragment_layout;
	public static int[] place_picker_fragment_styleable;
	public static int place_picker_fragment_radius_in_meters_styleable;
	public static int place_picker_fragment_results_limit_styleable;
	public static int place_picker_fragment_search_text_styleable;
	public static int place_picker_fragment_show_search_box_styleable;
	public static int placepickerfragment_search_box_stub_id;
	public static int search_box_id;
	public static int picker_list_view_id;
	public static int picker_title_bar_id;
	public static int nearby_string;
	public static int placepicker_subtitle_format_string;
	public static int placepicker_subtitle_were_here_only_format_string;
	public static int placepicker_subtitle_catetory_only_format_string;
	public static int placepickerfragment_list_row_layout;
	public static int place_default_icon_drawable;

	/**
	 * Used only by the lookups in the two instance find methods.
	 */
	private Context context;

	public ResourcesConstant(Context context) {
		this.context = context;
		friendpicker_layout = findIDByTypeByName("layout",
				"com_facebook_friendpickerfragment"); // 获取

		// A styleable array comes back as the attribute int[] from R$styleable, or null when
		// absent.
		friend_picker_styleable = findIDsByTypeByName("styleable",
				"com_facebook_friend_picker_fragment"); // 获取

		// Suffixed styleable names are attribute indexes into the array above, stored as plain
		// ints; a missing one comes back as 0.
		friend_picker_multi_select_styleable = findIDByTypeByName("styleable",
				"com_facebook_friend_picker_fragment_multi_select"); // 获取

		picker_list_row_layout = findIDByTypeByName("layout",
				"com_facebook_picker_list_row");

		profile_default_icon_drawable = findIDByTypeByName("drawable",
				"com_facebook_profile_default_icon");

		choose_friends_string = findIDByTypeByName("string",
				"com_facebook_choose_friends");

		// Place picker
		placepickerfragment_layout = findIDByTypeByName("layout",
				"com_facebook_placepickerfragment");

		place_picker_fragment_styleable = findIDsByTypeByName("styleable",
				"com_facebook_place_picker_fragment");

		place_picker_fragment_radius_in_meters_styleable = findIDByTypeByName(
				"styleable",
				"com_facebook_place_picker_fragment_radius_in_meters"); // 获取

		place_picker_fragment_results_limit_styleable = findIDByTypeByName(
				"styleable", "com_facebook_place_picker_fragment_results_limit"); // 获取

		place_picker_fragment_search_text_styleable = findIDByTypeByName(
				"styleable", "com_facebook_place_picker_fragment_search_text"); // 获取

		place_picker_fragment_show_search_box_styleable = findIDByTypeByName(
				"styleable",
				"com_facebook_place_picker_fragment_show_search_box"); // 获取

		placepickerfragment_search_box_stub_id = findIDByTypeByName("id",
				"com_facebook_placepickerfragment_search_box_stub");

		search_box_id = findIDByTypeByName("id", "search_box");

		picker_list_view_id = findIDByTypeByName("id",
				"com_facebook_picker_list_view");

		picker_title_bar_id = findIDByTypeByName("id",
				"com_facebook_picker_title_bar");

		nearby_string = findIDByTypeByName("string", "com_facebook_nearby");

		placepicker_subtitle_format_string = findIDByTypeByName("string",
				"com_facebook_placepicker_subtitle_format");

		placepicker_subtitle_were_here_only_format_string = findIDByTypeByName(
				"string",
				"com_facebook_placepicker_subtitle_were_here_only_format");

		placepicker_subtitle_catetory_only_format_string = findIDByTypeByName(
				"string",
				"com_facebook_placepicker_subtitle_catetory_only_format");

		placepickerfragment_list_row_layout = findIDByTypeByName("layout",
				"com_facebook_placepickerfragment_list_row");

		place_default_icon_drawable = findIDByTypeByName("drawable",
				"com_facebook_place_default_icon");

	}

	/**
	 * 根据资源名称获取资源ID
	 * 
	 * @param type
	 *            资源类型，如 string
	 */
	public static int getResourcesIdByName(Context context, String type,
			String resourcesName) {
		// Styleable index fields are ints, so the value read by reflection unboxes; when no field
		// matches, 0 is returned, the same as getIdentifier's not-found value.
		if ("styleable".equals(type)) {
			Object index = getStyleableByName(context, resourcesName);
			return index == null ? 0 : (Integer) index;
		}
		// The lookup uses the app's own package and the exact name given: type layout with name
		// com_facebook_picker_list_row returns that layout's id, or 0 if it does not exist.
		Resources resources = context.getResources();
		int id = resources.getIdentifier(resourcesName, type,
				context.getPackageName());
		return id;
	}

	/**
	 * 根据类型和资源名称査找资源id
	 */
	public int findIDByTypeByName(String type, String resourcesName) {
		// Instance form used by the constructor, with the context stored there.
		return getResourcesIdByName(context, type, resourcesName);
	}

	/**
	 * 根据类型和资源名称査找整型数组资源
	 */
	public int[] findIDsByTypeByName(String type, String resourcesName) {
		return getResourcesIdsByName(context, type, resourcesName);
	}

	/**
	 * 根据资源名称获取整型数组资源，找不到时返回 null
	 * 
	 * @param type
	 *            资源类型
	 */
	public static int[] getResourcesIdsByName(Context context, String type,
			String resourcesName) {
		// The styleable branch returns the attribute array itself, or null when it is missing; the
		// cast needs the named field to be an int array.
		if ("styleable".equals(type)) {
			return (int[]) getStyleableByName(context, resourcesName);
		}
		Resources resources = context.getResources();
		int id = resources.getIdentifier(resourcesName, type,
				context.getPackageName());
		// For other types, an id of 0 means not found and gives null; otherwise the id has to name
		// an integer-array resource, whose values are returned.
		if (id == 0) {
			return null;
		} else {
			return resources.getIntArray(id);
		}
	}

	/**
	 * Styleables are no runtime resources, so getIdentifier never finds them: the field of that
	 * name in R.styleable is read instead, null when there is none.
	 */
	private static Object getStyleableByName(Context context, String resourcesName) {
		try {
			// A nested class's binary name uses $, so package com.example gives
			// com.example.R$styleable, and get(null) reads the static field. Any failure, from a
			// missing class to a missing field, gives null.
			return Class.forName(context.getPackageName() + ".R$styleable")
					.getField(resourcesName).get(null);
		} catch (Exception e) {
			return null;
		}
	}
}
