/*
 * A floating button shown through the window manager. Dragging moves it by updating its window
 * layout parameters, and a touch that stays within the touch slop becomes a click that goes to
 * floatViewUtil.smallViewClick. setParams must be given the parameters the view was added with
 * before any touch, because every touch reads and writes them.
 */
package com.talnora.floating.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.floating.util.floatViewUtil;

/**
 * 游戏内悬浮按钮: 拖动改变位置, 点击交给 floatViewUtil.smallViewClick
 */
public class FloatWindowSmallView extends LinearLayout {

	private WindowManager mWindowManager;

	private WindowManager.LayoutParams mParams;

	private float downX, downY;

	private int startX, startY;

	private boolean moved;

	private int touchSlop;

	public FloatWindowSmallView(final Context context) {
		super(context);
		mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		// The distance in pixels a finger may drift before the touch counts as a drag.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		ImageView iv = new ImageView(context);
		iv.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "efun_floating_button"));
		addView(iv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				floatViewUtil.getInstance(context).smallViewClick(context);
			}
		});
	}

	public void setParams(WindowManager.LayoutParams params) {
		mParams = params;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw coordinates are relative to the screen, so they do not shift as the view moves
			// under the finger.
			downX = event.getRawX();
			downY = event.getRawY();
			// The window position at touch down is the base that each move is offset from.
			startX = mParams.x;
			startY = mParams.y;
			moved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int dx = (int) (event.getRawX() - downX);
			int dy = (int) (event.getRawY() - downY);
			// Once moved is set, every later move follows the finger, even back inside the slop.
			// For example, with a slop of 24 px a 10 px wiggle stays a tap, while a 30 px drag
			// moves the window by 30 px.
			if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
				moved = true;
				mParams.x = startX + dx;
				mParams.y = startY + dy;
				mWindowManager.updateViewLayout(this, mParams);
			}
			break;
		case MotionEvent.ACTION_UP:
			// onTouchEvent consumes every event and never calls super, so this is the only place a
			// click is raised, and the OnClickListener fires only for a tap that did not drag.
			if (!moved) {
				performClick();
			}
			break;
		}
		// Returning true keeps MOVE and UP events for this gesture coming to this view.
		return true;
	}
}
