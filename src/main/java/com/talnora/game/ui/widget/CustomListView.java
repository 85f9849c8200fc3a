/*
 * Wraps a code-built PullToRefreshListView that fills the whole frame, so an XML layout can
 * declare the list and callers reach the inner view through getListView.
 */
package com.talnora.game.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.talnora.game.ui.widget.list.PullToRefreshListView;

/**
 * 布局中使用的列表控件，内含 PullToRefreshListView
 */
public class CustomListView extends FrameLayout {

	private PullToRefreshListView mListView;

	/**
	 * Only this XML constructor exists, so the view is meant for inflation.
	 */
	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mListView = new PullToRefreshListView(context);
		addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public PullToRefreshListView getListView() {
		return mListView;
	}
}
