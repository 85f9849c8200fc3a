/*
 * Base for full-screen, title-less dialogs whose box size follows the screen height. The
 * constructor measures the screen and works out the input and dialog sizes once. onCreate then
 * builds a transparent RelativeLayout, hands it to the subclass's setUpView to fill, and attaches
 * it as content. Subclasses report a result through callOnComplete, which forwards to the listener
 * when one is set.
 */
package com.talnora.os.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;

public abstract class OSBaseDialog extends Dialog {

	/**
	 * May be null; callOnComplete checks for that, and setOnCompleteListener can replace it after
	 * construction.
	 */
	private OnCompleteListener onCompleteListener; // OnCompleteListener接口
	protected EfunScreenUtil mScreen;
	protected Context mContext;
	protected int mWidth;// 屏幕宽
	protected int mHeight;// 屏幕高
	/**
	 * Outer row size and inner field size. A subclass lays out its buttons from these, and
	 * mDialogWidth is copied from inputOutWidth.
	 */
	protected int inputOutWidth;
	protected int inputOutHeight;
	protected int inputInWidth;
	protected int inputInHeight;
	protected int mDialogWidth;
	protected int mDialogHeight;
	protected int mMargin;
	protected RelativeLayout contentFrameLayout;
	
	public static final int DEFAULT_THEME = android.R.style.Theme_Dialog;

	public static final int CANCEL = -1;
	public static final int SUCCESS = 1;
	public static final int FAILURE = 0;

	public enum Style {
		FORGET_PASSWORD, NOTIFY_REGISTER, NOTIFY_SEND_EMAIL, NOTIFY_PROTOCOL
	};

	/**
	 * 完成/取消 监听接口
	 */
	public interface OnCompleteListener {
		/**
		 * 在完成或取消时触发
		 */
		public void onComplete(OSBaseDialog dialog);
	}

	/**
	 * The context is cast to Activity for EfunScreenUtil, so passing any other Context throws
	 * ClassCastException.
	 */
	public OSBaseDialog(Context context, OnCompleteListener onCompleteListener) {
		super(context, DEFAULT_THEME);
		this.onCompleteListener = onCompleteListener;
		mContext = context;
		mScreen = EfunScreenUtil.getInstance((Activity) mContext);
		mWidth = mScreen.getPxWidth();
		mHeight = mScreen.getPxHeight();
		// Example, phone with mHeight 1000: inputOutWidth = (int)(150 × 6.1566565) = 923,
		// inputOutHeight = 150, inputInWidth = (int)(120 × 7.237931) = 868, inputInHeight = 120. A
		// tablet uses 0.09 and 0.07 instead, which gives smaller boxes.
		if (mScreen.isPhone(context)) {// 手机
			inputOutWidth = (int) (mHeight * 0.15 * 6.1566565);
			inputOutHeight = (int) (mHeight * 0.15);
			inputInWidth = (int) (mHeight * 0.12 * 7.237931);
			inputInHeight = (int) (mHeight * 0.12);
		} else {//平板
			inputOutWidth = (int) (mHeight * 0.09 * 6.1566565);
			inputOutHeight = (int) (mHeight * 0.09);
			inputInWidth = (int) (mHeight * 0.07 * 7.237931);
			inputInHeight = (int) (mHeight * 0.07);
		}
		mDialogWidth = inputOutWidth;
		// The height is a fixed fraction of the width, which keeps the box's aspect ratio: 923 ×
		// 0.6194852941176471 = 571.78, truncated to 571.
		mDialogHeight = (int) (mDialogWidth * 0.6194852941176471);
	}

	public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
		this.onCompleteListener = onCompleteListener;
	}

	public OnCompleteListener getOnCompleteListener() {
		return onCompleteListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before any content is added, which is why it precedes
		// addContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		contentFrameLayout = new RelativeLayout(getContext());
		contentFrameLayout.setBackgroundColor(Color.TRANSPARENT);
		// contentFrameLayout must exist before setUpView runs, because subclasses add their views
		// to it.
		setUpView();
		addContentView(contentFrameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}
	public abstract void setUpView();

	/**
	 * 调用OnCompleteListener
	 */
	protected void callOnComplete() {
		if (onCompleteListener != null) {
			onCompleteListener.onComplete(this);
		}
	}

	protected int getDrawable(String resourcesName) {
		return EfunResourceUtil.findDrawableIdByName(mContext, resourcesName);
	}

	protected int getString(String resourcesName) {
		return EfunResourceUtil.findStringIdByName(mContext, resourcesName);
	}
}
