/*
 * Stacks a left menu and a centre page in one frame and slides the centre page by animating
 * translationX over 300 ms. Call setAlignScreenWidth before setLeftView, which sizes the menu with
 * the current width, and setCenterView before toggle.
 */
package com.talnora.game.ui.widget.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑布局：左侧菜单在下，中间页面在上；toggle 时中间页面右移 mAlignWidth 露出菜单，再次 toggle 移回
 */
public class SlidingFrameLayout extends FrameLayout {

	private View mCenterView;
	private int mAlignWidth;
	private boolean isOpen;

	public SlidingFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 菜单宽度，也是中间页面右移的距离 */
	public void setAlignScreenWidth(int width) {
		mAlignWidth = width;
	}

	public void setLeftView(View view) {
		// Index 0 puts the menu beneath views added later, so the centre page draws on top of it.
		addView(view, 0, new LayoutParams(mAlignWidth, LayoutParams.MATCH_PARENT));
	}

	public void setCenterView(View view) {
		mCenterView = view;
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void toggle() {
		isOpen = !isOpen;
		mCenterView.animate().translationX(isOpen ? mAlignWidth : 0).setDuration(300);
	}
}
