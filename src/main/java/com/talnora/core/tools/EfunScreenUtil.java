/*
 * Reports screen size and shape from DisplayMetrics. getInstance builds a new object on every call
 * that captures the given activity's metrics, while isPhone and isPortrait read fresh metrics from
 * the context they are given.
 */
package com.talnora.core.tools;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸（像素）、方向和设备类型，取自当前显示
 */
public class EfunScreenUtil {

	private DisplayMetrics mMetrics;

	private EfunScreenUtil(Activity activity) {
		mMetrics = activity.getResources().getDisplayMetrics();
	}

	public static EfunScreenUtil getInstance(Activity activity) {
		return new EfunScreenUtil(activity);
	}

	public int getPxWidth() {
		return mMetrics.widthPixels;
	}

	public int getPxHeight() {
		return mMetrics.heightPixels;
	}

	/** 最短边小于 600dp 为手机，否则为平板 */
	public boolean isPhone(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The shortest side in dp is pixels divided by density. For example, 1080 / 3.0 = 360 is a
		// phone, and 1600 / 2.0 = 800 is a tablet.
		return Math.min(dm.widthPixels, dm.heightPixels) / dm.density < 600;
	}

	public boolean isPortrait(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// A square screen counts as not portrait.
		return dm.heightPixels > dm.widthPixels;
	}
}
