/*
 * Builds the registration form: four OSInputView rows for account, password, confirm password and
 * email, then a row with the register button at its right edge, all stacked in mContainer. Sizes
 * come from the inherited mHeight through the same formulas as the login form, so both forms get
 * identical row sizes. Each edit text, each input wrapper and the button are stored in viewsMap
 * under string keys.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class OSRegisterView extends OSBaseView{
	private ImageView registerIV;
	
	private int inputOutWidth;
	private int inputOutHeight;
	private int inputInWidth;
	private int inputInHeight;
	
	public OSRegisterView(Context context) {
		super(context);
		init();
	}
	
	public OSRegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init(){
		registerIV = new ImageView(mContext);
		registerIV.setAdjustViewBounds(true);
		registerIV.setImageResource(getDrawable("efun_bt_register_selecter"));
		
		mTitleView.setTitleViewRes("efun_register");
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
		
		// Only the email field uses IME_ACTION_DONE. The other three use IME_ACTION_NEXT, so the
		// keyboard action moves on until the last field.
		OSInputView accountInput = new OSInputView(mContext, inputInWidth,inputInHeight,getString("hint_account"),EditorInfo.IME_ACTION_NEXT);
		OSInputView passwordInput = new OSInputView(mContext, inputInWidth,inputInHeight,getString("hint_user_password"),EditorInfo.IME_ACTION_NEXT);
		OSInputView cpasswordInput = new OSInputView(mContext, inputInWidth,inputInHeight,getString("hint_confirm_password"),EditorInfo.IME_ACTION_NEXT);
		OSInputView emailInput = new OSInputView(mContext, inputInWidth,inputInHeight,getString("hint_email"),EditorInfo.IME_ACTION_DONE);
		passwordInput.setPassword();
		cpasswordInput.setPassword();
		
		// At outer height 150 the button is (int)462.5 = 462 wide. It sits in a RelativeLayout row
		// as wide as the inputs, so ALIGN_PARENT_RIGHT puts it under their right edge.
		double confirmWidth =((inputOutHeight)*3.083333333333333);
		RelativeLayout rlLayout = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams paramRL = new RelativeLayout.LayoutParams((int)confirmWidth, inputOutHeight);
		paramRL.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlLayout.addView(registerIV, paramRL);
		
		mContainer.addView(accountInput, paramsOutLine);
		mContainer.addView(passwordInput, paramsOutLine);
		mContainer.addView(cpasswordInput, paramsOutLine);
		mContainer.addView(emailInput, paramsOutLine);
		mContainer.addView(rlLayout, paramsOutLine);
		
		// CONFIRM here is the confirm-password field; the reset screen uses the same key for its
		// confirm-new-password field.
		viewsMap.put("ACCOUNT",accountInput.getCurEditText());
		viewsMap.put("PASSWORD",passwordInput.getCurEditText());
		viewsMap.put("CONFIRM",cpasswordInput.getCurEditText());
		viewsMap.put("EMAIL",emailInput.getCurEditText());
		viewsMap.put("REGISTER", registerIV);
		viewsMap.put("INPUT_1", accountInput);
		viewsMap.put("INPUT_2", passwordInput);
		viewsMap.put("INPUT_3", cpasswordInput);
		viewsMap.put("INPUT_4", emailInput);
	}
}
