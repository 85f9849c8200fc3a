/*
 * A FrameLayout whose view id is fixed at construction; getLayoutId simply returns that same id.
 */
package com.talnora.game.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 页面容器：fragment 以构造时给定的 id 放入其中
 */
public class ChildContent extends FrameLayout {

	public ChildContent(Context context, int id) {
		super(context);
		setId(id);
	}

	public int getLayoutId() {
		return getId();
	}
}
