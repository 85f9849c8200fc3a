/*
 * Returning true consumes every touch on the view it is attached to, so none reaches views below.
 */
package com.talnora.game.interfaces;

import android.view.MotionEvent;
import android.view.View;

/**
 * 页面根布局消费触摸事件,防止点击穿透到下层页面
 */
public class IPlatOnTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
