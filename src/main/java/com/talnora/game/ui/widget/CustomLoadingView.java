/*
 * An XML-inflated frame that always contains one default ProgressBar, centred at its own
 * wrap-content size.
 */
package com.talnora.game.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 请求中显示的加载圈，由 IPlatController 显示和隐藏
 */
public class CustomLoadingView extends FrameLayout {

	public CustomLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}
}
