/*
 * Forgot-password form with an account row, an email row and a single right-aligned submit button.
 * It is built under OSBaseView's title bar in the centered container. The account and email
 * EditTexts, the button and both input wrappers are registered in viewsMap for outside code to
 * read and animate.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class OSForgetPasswordView extends OSBaseView {
	private int inputOutWidth;
	private int inputOutHeight;
	private int inputInWidth;
	private int inputInHeight;
	private ImageView forgetPwdIV;

	public OSForgetPasswordView(Context context) {
		super(context);
		init();
	}

	public OSForgetPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		forgetPwdIV = new ImageView(mContext);
		forgetPwdIV.setAdjustViewBounds(true);
		forgetPwdIV.setImageResource(getDrawable("efun_btn_find_password_selecter"));
		mTitleView.setTitleViewRes("efun_find_password");
		// These are the same height-based row and field sizes as OSBindView. For example, a phone
		// with mHeight 1000 gets 923×150 rows.
		if (isPhone) {
			inputOutWidth = (int) (mHeight * 0.15 * 6.1566565);// 父
			inputOutHeight = (int) (mHeight * 0.15);// 父
			inputInWidth = (int) (mHeight * 0.12 * 7.237931);// 子
			inputInHeight = (int) (mHeight * 0.12);// 子
		} else {
			inputOutWidth = (int) (mHeight * 0.09 * 6.1566565);// 父
			inputOutHeight = (int) (mHeight * 0.09);// 父
			inputInWidth = (int) (mHeight * 0.07 * 7.237931);// 子
			inputInHeight = (int) (mHeight * 0.07);// 子
		}
		LinearLayout.LayoutParams paramsOutLine = new LinearLayout.LayoutParams(inputOutWidth, inputOutHeight);
		OSInputView accountInput = new OSInputView(mContext, inputInWidth, inputInHeight, getString("hint_account"),
				EditorInfo.IME_ACTION_NEXT);
		OSInputView emailInput = new OSInputView(mContext, inputInWidth, inputInHeight, getString("hint_email_address"), EditorInfo.IME_ACTION_DONE);		
		// For inputOutHeight 150 the button is (int)(150 × 3.0833) = 462 px wide.
		double confirmWidth = inputOutHeight * 3.083333333333333;
		RelativeLayout rlLayout = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams paramRL = new RelativeLayout.LayoutParams((int) confirmWidth, inputOutHeight);
		// The button is alone on its row, so right alignment leaves the left side empty.
		paramRL.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlLayout.addView(forgetPwdIV, paramRL);
		
		mContainer.addView(accountInput, paramsOutLine);
		mContainer.addView(emailInput, paramsOutLine);
		mContainer.addView(rlLayout, paramsOutLine);
		
		viewsMap.put(OSBaseView.ACCOUNT, accountInput.getCurEditText());
		viewsMap.put(OSBaseView.EMAIL, emailInput.getCurEditText());
		viewsMap.put(OSBaseView.FORGET_PASSWORD, forgetPwdIV);
		viewsMap.put(OSBaseView.INPUT_1, accountInput);
		// INPUT_2 is the email wrapper here, while in OSBindView it is the password wrapper. Code
		// that shakes a row by key therefore has to know which view it is working with.
		viewsMap.put(OSBaseView.INPUT_2, emailInput);
	}

}
