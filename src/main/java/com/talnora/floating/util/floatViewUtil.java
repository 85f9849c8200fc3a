/*
 * Keeps a single floating window on screen and sizes it from resource ratios. getInstance has to
 * run first with an Activity context: on the first call only, it stores the orientation, phone
 * flag, screen pixel height and the two ratio resources in static fields. createView builds the
 * layout params once, setting the height to a ratio times the screen height and the width to a
 * ratio times that height, then adds the view to the window manager. removeSmallWindow takes the
 * view down and clears the params so the next createView sizes them again. Clicks reach the
 * registered listener through smallViewClick.
 */
package com.talnora.floating.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.floating.view.FloatWindowSmallView;

public class floatViewUtil {

	/**
	 * Static and shared by every call, so the first size and position persist until
	 * removeSmallWindow sets it to null.
	 */
	private static WindowManager.LayoutParams smallWindowParams;

	/**
	 * Cached by getWindowManager and cleared in removeSmallWindow.
	 */
	private WindowManager mWindowManager;

	/**
	 * 用于显示和隐藏
	 */
	private static FloatWindowSmallView smallWindow;

	private static floatViewUtil floatViewInstance;

	protected static EfunScreenUtil mScreen;

	private static int mHeight;

	private static boolean isPhone;

	private static boolean isPortrait;

	private static String[] floatViewHeight = null;

	private static String  floatViewWidth = null;
	
	/**
	 * Picks the entry of floatViewHeight: 1 for a phone in portrait, 0 otherwise.
	 */
	private int index = 0;

	private floatViewUtil() {

	}

	public static floatViewUtil getInstance(Context context) {

		if (floatViewInstance == null) {
			floatViewInstance = new floatViewUtil();
			// The context is cast to Activity, so a non-Activity context throws
			// ClassCastException. These values are read only once, on the first call.
			mScreen = EfunScreenUtil.getInstance((Activity) context);
			isPortrait = mScreen.isPortrait((Activity) context);
			isPhone = mScreen.isPhone(context);
			mHeight = mScreen.getPxHeight();
			
			floatViewHeight = context.getResources().getStringArray(EfunResourceUtil.findArrayIdByName(context, "PLATFORM_FLOATVIEW_HEIGHT"));
			floatViewWidth =  context.getResources().getString(EfunResourceUtil.findStringIdByName(context, "PLATFORM_FLOATVIEW_WIDTH"));
			
		}
		return floatViewInstance;
	}

	public void createView(Context context) {
		WindowManager windowManager = getWindowManager(context);
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		// An existing view is reused. Only the params block below decides size and position.
		if (smallWindow == null) {
			smallWindow = new FloatWindowSmallView(context);
		}
		// Built only when null, so later calls reuse the earlier size and position.
		if (smallWindowParams == null) {
			smallWindowParams = new LayoutParams();
			smallWindowParams.type = LayoutParams.TYPE_PHONE; // 系统提示型窗口，一般都在应用程序窗口之上.
			smallWindowParams.format = PixelFormat.RGBA_8888; // 默认设置
			/**
			 * LayoutParams.FLAG_NOT_TOUCH_MODAL
			 * :不影响后面的事件(否则后面布局不能拖动) LayoutParams.FLAG_NOT_FOCUSABLE
			 * :不可聚焦(状态栏不能拖动，音量键无效)
			 */
			smallWindowParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE; // 调整悬浮窗显示的停靠位置为左侧置顶
			smallWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
			if(isPhone){
				if(isPortrait){
					index = 1;
				}else{
					index = 0;
				}
			}else{
				index = 0;
			}
			// 以屏幕左上角为原点，设置x/y初始值
			smallWindowParams.height = getWidgetHeight(floatViewHeight[index]);
			// Example with made-up values: a height ratio of "0.1" and mHeight 1920 give a height
			// of 192, and a width ratio of "1.0" then gives a width of 192.
			smallWindowParams.width = getWidgetWidth(smallWindowParams.height, floatViewWidth);
			// Starts at x equal to the full screen width and y at half the screen height, measured
			// from the top-left origin.
			smallWindowParams.x = screenWidth;
			smallWindowParams.y = screenHeight / 2;
		}
		smallWindow.setParams(smallWindowParams);
		windowManager.addView(smallWindow, smallWindowParams);
	}

	/** 销毁窗口 */
	public void removeSmallWindow(Context context) {
		if (smallWindow != null) {
			WindowManager windowManager = getWindowManager(context);
			windowManager.removeView(smallWindow);
			smallWindow = null;
		}
		// Cleared even when no window exists, so the next createView recomputes the params and
		// fetches the manager again.
		smallWindowParams = null;
		mWindowManager = null;
	}

	/** 隐藏悬浮框窗口 */
	public void HiddenSmallWindow() {
		if (smallWindow != null) {
			smallWindow.setVisibility(View.GONE);
		}
	}

	/** 显示悬浮框窗口 */
	public void VisibilitySmallWindow() {
		// Only changes a view that was hidden with GONE, so it has no effect on views in other
		// states.
		if (smallWindow != null && smallWindow.getVisibility() == View.GONE) {
			smallWindow.setVisibility(View.VISIBLE);
		}
	}

	public void smallViewClick(Context context) {
		// The context argument is unused. The call goes straight to the listener set through
		// setOnSingleClickListener.
		onSingleClickListener.onClick();
	}

	/**
	 * 判断小悬浮窗是否存在
	 * */
	public boolean isWindowShowing() {
		// Stays true while the window is hidden. It becomes false only after removeSmallWindow.
		return smallWindow != null;
	}

	private WindowManager getWindowManager(Context context) {
		if (mWindowManager == null) {
			// The manager is taken from the application context, so the cache does not hold the
			// calling context.
			mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		}
		return mWindowManager;
	}

	/** 将传入的比例字符串乘以屏幕高度，返回高度值int */
	public int getWidgetHeight(String ratio) {

		// ratio must parse as a double or NumberFormatException is thrown; the product is
		// truncated toward zero.
		return (int) (Double.parseDouble(ratio) * mHeight);

	}

	/** 按照传入的高度int值与mult倍数相乘。参考ＵＩ的宽比例是高的几分之几，再显示出正确的宽Int */
	public int getWidgetWidth(int height, String ratio) {

		// The product is truncated toward zero, for example "0.5" times 193 gives 96.
		return (int) (Double.parseDouble(ratio) * height);

	}

	private OnSingleClickListener onSingleClickListener;

	public void setOnSingleClickListener(OnSingleClickListener listener) {
		this.onSingleClickListener = listener;
	}

	public interface OnSingleClickListener {
		void onClick();
	}
}
