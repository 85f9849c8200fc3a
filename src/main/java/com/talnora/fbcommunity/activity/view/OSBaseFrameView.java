/*
 * Base frame for community screens. It builds a vertical layout with a title image above a
 * container that subclasses fill, sizing both from the screen width in pixels. init calls
 * titleName from the constructor, so the subclass version runs before the subclass's own fields
 * are set and must not depend on them.
 */
package com.talnora.fbcommunity.activity.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;

/**
 * 社区页面的父类：上方为 titleName() 指定的标题图，下方为子类填充的 mContainerLayout
 */
public abstract class OSBaseFrameView extends FrameLayout {

	protected Context mContext;
	protected int mWidth;
	protected boolean isPhone;
	protected LinearLayout mContainerLayout;

	public OSBaseFrameView(Context context) {
		super(context);
		init(context);
	}

	public OSBaseFrameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		// The cast means the context must be an Activity; any other context type throws
		// ClassCastException.
		EfunScreenUtil screen = EfunScreenUtil.getInstance((Activity) context);
		mWidth = screen.getPxWidth();
		isPhone = screen.isPhone(context);
		setBackgroundColor(Color.rgb(59, 89, 152));
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// 标题栏高为宽度的 6%
		ImageView title = new ImageView(context);
		// titleName is looked up as a drawable name; an unknown name gives id 0, which leaves the
		// title without a background.
		title.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, titleName()));
		// For example, a screen 1080 px wide gives (int) 64.8 = 64 px.
		root.addView(title, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (mWidth * 0.06)));
		mContainerLayout = new LinearLayout(context);
		// Padding is width / 60 on every side; for example, 1080 / 60 = 18 px.
		int padding = mWidth / 60;
		mContainerLayout.setPadding(padding, padding, padding, padding);
		root.addView(mContainerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** 标题图的资源名 */
	public abstract String titleName();
}
