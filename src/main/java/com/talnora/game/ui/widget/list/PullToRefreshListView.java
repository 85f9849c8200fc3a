/*
 * A frame that builds one ListView filling its bounds; adapters and listeners belong on the list
 * returned by getRefreshableView.
 */
package com.talnora.game.ui.widget.list;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * 包裹一个 ListView 的列表控件
 */
public class PullToRefreshListView extends FrameLayout {

	private ListView mListView;

	public PullToRefreshListView(Context context) {
		super(context);
		mListView = new ListView(context);
		addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ListView getRefreshableView() {
		return mListView;
	}
}
