/*
 * Builds the login form on top of OSBaseView: account and password OSInputView rows, a register
 * and login button row, a reset and forget password row, and a centered bind-account button, all
 * stacked in mContainer. init runs once from each constructor after super(...), so the inherited
 * mHeight, isPhone, mContainer, mTitleView and viewsMap must already hold values by then. Every
 * size is derived from mHeight in init. The controls are reached only through viewsMap keys, and
 * no listeners are attached here.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class OSLoginView extends OSBaseView{
	private ImageView loginIV;
	private ImageView registerIV;
	private ImageView forgetPwdIV;	
	private ImageView resetPwdIV;
	private ImageView bindAccountIV;
	
	private int inputOutWidth;
	private int inputOutHeight;
	private int inputInWidth;
	private int inputInHeight;
	
	public OSLoginView(Context context) {
		super(context);
		init();
	}
	
	public OSLoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){
		loginIV = new ImageView(mContext);
		loginIV.setAdjustViewBounds(true);
		loginIV.setImageResource(getDrawable("efun_bt_login_selecter"));
		
		registerIV = new ImageView(mContext);
		registerIV.setAdjustViewBounds(true);
		registerIV.setImageResource(getDrawable("efun_bt_register_selecter"));
		
		forgetPwdIV = new ImageView(mContext);
		forgetPwdIV.setAdjustViewBounds(true);
		forgetPwdIV.setImageResource(getDrawable("efun_bt_forget_password_selecter"));
		
		resetPwdIV = new ImageView(mContext);
		resetPwdIV.setAdjustViewBounds(true);
		resetPwdIV.setImageResource(getDrawable("efun_bt_reset_password_selecter"));
		
		bindAccountIV = new ImageView(mContext);
		bindAccountIV.setAdjustViewBounds(true);
		bindAccountIV.setImageResource(getDrawable("efun_bt_bind_account_selecter"));
		
		mTitleView.setTitleViewRes("efun_vsplay_login");
		// Phones take a larger share of mHeight than other devices. With isPhone true and mHeight
		// 1000, the outer height is 150, the outer width is (int)923.498 = 923, the inner height
		// is 120 and the inner width is (int)868.55 = 868. With isPhone false, the same mHeight
		// gives 90, 554, 70 and 506.
		if(isPhone){
			inputOutWidth = (int)(mHeight * 0.15 * 6.1566565);
			inputOutHeight = (int)(mHeight * 0.15);
			inputInWidth = (int)((mHeight * 0.12) * 7.237931);
			inputInHeight = (int)(mHeight * 0.12);
		}else{
			inputOutWidth = (int)(mHeight * 0.09 * 6.1566565);
			inputOutHeight = (int)(mHeight * 0.09);
			inputInWidth = (int)((mHeight * 0.07) * 7.237931);
			inputInHeight = (int)(mHeight * 0.07);
		}

		LinearLayout.LayoutParams paramsOutLine = new LinearLayout.LayoutParams(inputOutWidth, inputOutHeight);
		
		OSInputView accountInput = new OSInputView(mContext, inputInWidth,inputInHeight,getString("hint_account"),EditorInfo.IME_ACTION_NEXT);
		OSInputView passwordInput = new OSInputView(mContext, inputInWidth,inputInHeight,getString("hint_password"),EditorInfo.IME_ACTION_DONE);	
		passwordInput.setPassword();
		
		
		// Every button width follows the outer height. inputOutHeight/3 is integer division, so
		// the remainder is dropped before multiplying: 150 and 152 both give 50. At height 150 the
		// login and register buttons are (int)378.125 = 378 wide, reset is 384, forget is 394 and
		// bind is 50*7 = 350.
		double btnWidth = ((inputOutHeight)*2.520833333333333);
		double resetPwdWidth = (inputOutHeight/3)*7.684615384615385;
		double forgetPwdWidth = (inputOutHeight/3)*7.884615384615385;
		double bindWidth = (inputOutHeight/3)*(252.0/36.0);
		
		RelativeLayout rlLayout = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams paramRL = new RelativeLayout.LayoutParams((int)btnWidth, inputOutHeight);
		paramRL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlLayout.addView(registerIV, paramRL);
		paramRL = new RelativeLayout.LayoutParams((int)btnWidth, inputOutHeight);
		paramRL.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlLayout.addView(loginIV, paramRL);
		
		RelativeLayout rfLayout = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams paramRF = new RelativeLayout.LayoutParams((int)resetPwdWidth, inputOutHeight);
		paramRF.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rfLayout.addView(resetPwdIV, paramRF);
		paramRF = new RelativeLayout.LayoutParams((int)forgetPwdWidth, inputOutHeight);
		paramRF.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rfLayout.addView(forgetPwdIV, paramRF);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)bindWidth, inputOutHeight);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		
		LinearLayout.LayoutParams paramsrf = new LinearLayout.LayoutParams(inputOutWidth, inputOutHeight);
		// Children stack in the order they are added. paramsOutLine is one object shared by three
		// children, so changing it for one row changes them all. paramsrf gives the second button
		// row a separate object of the same size.
		mContainer.addView(accountInput, paramsOutLine);
		mContainer.addView(passwordInput, paramsOutLine);
		mContainer.addView(rlLayout, paramsOutLine);
		mContainer.addView(rfLayout, paramsrf);
		mContainer.addView(bindAccountIV, params);
		
		// ACCOUNT and PASSWORD hold the edit texts from getCurEditText, while INPUT_1 and INPUT_2
		// hold the wrapping OSInputView of the same fields.
		viewsMap.put("LOGIN", loginIV);
		viewsMap.put("REGISTER", registerIV);
		viewsMap.put("RESET_PASSWORD", resetPwdIV);
		viewsMap.put("FORGET_PASSWORD", forgetPwdIV);
		viewsMap.put("BIND_FREE", bindAccountIV);
		viewsMap.put("ACCOUNT",accountInput.getCurEditText());
		viewsMap.put("PASSWORD",passwordInput.getCurEditText());
		viewsMap.put("INPUT_1", accountInput);
		viewsMap.put("INPUT_2", passwordInput);
	}
}
