/*
 * Reads screen metrics once at construction and derives the sizes subclasses lay out with: a
 * margin of one thirtieth of the shorter side and a content width from a ratio string resource.
 * Every constructor routes to init, which casts the context to Activity, so it must be one. Ratios
 * are decimal strings multiplied by a pixel size and truncated to int.
 */
package com.talnora.game.ui.widget.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;

/**
 * 平台控件基类：屏幕尺寸、设备类型和按屏幕比例换算的尺寸
 */
public class BaseLinearLayout extends LinearLayout {

	protected Context mContext;
	protected int mWidth;
	protected int mHeight;
	protected boolean isPhone;
	/** 比例数组的下标：竖屏手机为1，其余为0 */
	protected int index;
	protected int marginSize;
	/** 内容宽度（PLATFORM_SCREEN_WIDTH 倍屏宽），contentSize2 为减去两侧边距后的宽度 */
	protected int contentSize;
	protected int contentSize2;

	public BaseLinearLayout(Context context) {
		super(context);
		init(context);
	}

	public BaseLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BaseLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		EfunScreenUtil screen = EfunScreenUtil.getInstance((Activity) context);
		mWidth = screen.getPxWidth();
		mHeight = screen.getPxHeight();
		isPhone = screen.isPhone(context);
		index = isPhone && screen.isPortrait((Activity) context) ? 1 : 0;
		// Example: a 1080x1920 screen gives 1080 / 30 = 36 px.
		marginSize = Math.min(mWidth, mHeight) / 30;
		contentSize = getWidgetWidth(mWidth, EfunResourceUtil.findStringByName(context, "PLATFORM_SCREEN_WIDTH"));
		// With a ratio of 0.9 on that screen, contentSize is 972 and contentSize2 is 972 - 72 =
		// 900.
		contentSize2 = contentSize - 2 * marginSize;
	}

	/** 比例乘以屏幕高度 */
	public int getWidgetHeight(String ratio) {
		// A non-numeric ratio throws NumberFormatException; the cast truncates toward zero, so
		// 0.333 of 1920 gives 639.
		return (int) (Double.parseDouble(ratio) * mHeight);
	}

	/** 比例乘以给定高度，得到宽度 */
	public int getWidgetWidth(int height, String ratio) {
		return (int) (Double.parseDouble(ratio) * height);
	}
}
