/*
 * Base screen layout: a vertical LinearLayout with a title bar on top and a centered vertical
 * container beneath it. init sizes the title and back button from the screen width and adds both
 * layers. Subclasses then add their rows to mContainer and register views in viewsMap under the
 * string key constants. Outside code reads these views through getViewsMap. BACK is always
 * registered, and every other key exists only if a subclass puts it.
 */
package com.talnora.os.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;

import java.util.HashMap;

/**
 * 
 * 首页所有对应按钮父类
 * 
 * */
public abstract class OSBaseView extends LinearLayout {

	protected LinearLayout mContainer;
	/**
	 * Maps the key constants below to views. An INPUT_n key usually holds an input wrapper, while
	 * ACCOUNT, PASSWORD and similar keys hold the EditText inside it.
	 */
	protected HashMap<String, View> viewsMap = new HashMap<String, View>();
	protected OSTitleView mTitleView;// 标题栏

	/**
	 * Keys into viewsMap, not display text. A key a subclass never registers returns null on
	 * lookup.
	 */
	public static final String BACK = "BACK";
	public static final String LOGIN = "LOGIN";
	public static final String LOGIN_FOR_ACCOUNT = "LOGIN_FOR_ACCOUNT";
	public static final String LOGIN_WITH_FACEBOOK = "LOGIN_WITH_FACEBOOK";
	public static final String LOGIN_PLAY_NOW = "LOGIN_PLAY_NOW";
	public static final String REGISTER = "REGISTER";
	public static final String BIND = "BIND";
	public static final String BIND_FREE = "BIND_FREE";
	public static final String BIND_FB = "BIND_FB";
	public static final String CONFIRM = "CONFIRM";
	public static final String ACCOUNT = "ACCOUNT";
	public static final String PASSWORD = "PASSWORD";
	public static final String NPASSWORD = "NPASSWORD";
	public static final String EMAIL = "EMAIL";
	public static final String FORGET_PASSWORD = "FORGET_PASSWORD";
	public static final String RESET_PASSWORD = "RESET_PASSWORD";
	public static final String INPUT_1 = "INPUT_1";
	public static final String INPUT_2 = "INPUT_2";
	public static final String INPUT_3 = "INPUT_3";
	public static final String INPUT_4 = "INPUT_4";
	
	protected Context mContext;
	protected EfunScreenUtil mScreen;
	protected int mWidth;
	protected int mHeight;
	/**
	 * Size of the back button; width and height are fixed multiples of each other so the image
	 * keeps its ratio.
	 */
	private double backWidth, backHeight;
	protected double titleWidth, titleHeight;
	protected boolean isPhone;

	public OSBaseView(Context context) {
		super(context);
		init(context);
	}

	public OSBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * The context is cast to Activity for EfunScreenUtil, so a non-Activity context throws
	 * ClassCastException.
	 */
	private void init(Context context) {
		mContext = context;
		setOrientation(VERTICAL);
		setBackgroundResource(getDrawable("efun_bg"));
		mScreen = EfunScreenUtil.getInstance((Activity) mContext);
		mWidth = mScreen.getPxWidth();
		mHeight = mScreen.getPxHeight();
		isPhone = mScreen.isPhone(context);
		mTitleView = new OSTitleView(context);
		LinearLayout.LayoutParams containerParam;
		// 图片想要不失真，则长宽需要按照相同比例缩放
		if (isPhone) {
			// Example, phone with mWidth 1080: the base bar height is 1080 × 0.083535 = 90.22.
			// backHeight = 108.26 and backWidth = 119.33. titleHeight = 63.15 and titleWidth =
			// 608.42. The title bar row is (int)90.22 = 90 px tall.
			backHeight = mWidth * 0.083535 * 1.2;
			backWidth = backHeight * 1.102273;
			titleHeight = mWidth * 0.083535 * 0.7;
			titleWidth = titleHeight * 9.634146;
			containerParam = new LayoutParams(mWidth, (int) (mWidth * 0.083535));
		}else{//平板
			backHeight = mWidth * 0.053535 * 0.9;
			backWidth = backHeight * 1.102273;
			titleHeight = mWidth * 0.053535 * 0.5;
			titleWidth = titleHeight * 9.634146;
			containerParam = new LayoutParams(mWidth, (int) (mWidth * 0.053535));
		}
		// The title is added first, so it sits above the content layer. setBackView is called only
		// once the title view has been added.
		addView(mTitleView, containerParam);
		mTitleView.setBackView(backWidth, backHeight, "efun_bt_back_selecter");
		RelativeLayout layout = new RelativeLayout(context);
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addView(layout, layoutParam);
		mContainer = new LinearLayout(context);
		mContainer.setOrientation(VERTICAL);
		RelativeLayout.LayoutParams layoutParam1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// mContainer wraps its content and is centered in the remaining area, so subclass rows
		// appear in the middle of the screen.
		layoutParam1.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(mContainer, layoutParam1);
		// BACK is registered in every subclass, because this runs in the shared constructor path.
		viewsMap.put(BACK, mTitleView.getBackView());
	}
	/*
	 * 根据资源名称获取对应资源的id
	 * */
	protected int getDrawable(String resourcesName) {
		return EfunResourceUtil.findDrawableIdByName(mContext, resourcesName);
	}

	protected int getString(String resourcesName) {
		return EfunResourceUtil.findStringIdByName(mContext, resourcesName);
	}

	/**
	 * 根据关键字获取对应的View
	 * 
	 * @param key
	 *            ，可选值为以下常量：
	 * 
	 *            BACK--->>返回键
	 * 
	 *            LOGIN_FOR_ACCOUNT--->>账号登录页
	 * 
	 *            LOGIN_WITH_FACEBOOK--->>facebook登录页
	 * 
	 *            REGISTER--->>快速注册页
	 * 
	 *            BIND_FREE--->>绑定免费账号页
	 * 
	 *            BIND_FB--->>绑定facebook账号页
	 * 
	 *            */
	protected View getChildViewByKey(String key) {
		// Returns null when the key was never registered.
		return viewsMap.get(key);
	}

	/**
	 * The live map is returned, so a caller's changes show up in later lookups.
	 */
	public HashMap<String, View> getViewsMap() {
		return viewsMap;
	}

	protected void setTitleGone() {
		mTitleView.setVisibility(GONE);
	}
}
