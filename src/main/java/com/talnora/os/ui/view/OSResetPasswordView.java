/*
 * Builds the password reset form: four OSInputView rows for account, current password, new
 * password and confirmation, then a row with the reset button aligned right, stacked in
 * mContainer. Sizes come from the inherited mHeight through the same formulas as the login and
 * register forms. The edit texts, the input wrappers and the button are stored in viewsMap.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class OSResetPasswordView extends OSBaseView{
	private ImageView resetPwdIV;
	
	private int inputOutWidth;
	private int inputOutHeight;
	private int inputInWidth;
	private int inputInHeight;
	
	public OSResetPasswordView(Context context) {
		super(context);
		init();
	}
	
	public OSResetPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){
		resetPwdIV = new ImageView(mContext);
		resetPwdIV.setAdjustViewBounds(true);
		resetPwdIV.setImageResource(getDrawable("efun_btn_reset_password_selecter"));
		
		mTitleView.setTitleViewRes("efun_reset_password");
		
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
		// The three password rows get setPassword and the account row does not. Only the last row
		// ends with IME_ACTION_DONE.
		OSInputView passwordInput = new OSInputView(mContext, inputInWidth,inputInHeight,getString("hint_user_password"),EditorInfo.IME_ACTION_NEXT);	
		OSInputView npasswordInput = new OSInputView(mContext, inputInWidth,inputInHeight,getString("hint_new_password"),EditorInfo.IME_ACTION_NEXT);
		OSInputView cnpasswordInput = new OSInputView(mContext, inputInWidth,inputInHeight,getString("hint_confirm_new_password"),EditorInfo.IME_ACTION_DONE);
		passwordInput.setPassword();
		npasswordInput.setPassword();
		cnpasswordInput.setPassword();
		
		// Same factor as the register button: at outer height 90 the reset button is (int)277.5 =
		// 277 wide, right-aligned in a row as wide as the inputs.
		double confirmWidth =((inputOutHeight)*3.083333333333333);
		RelativeLayout rlLayout = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams paramRL = new RelativeLayout.LayoutParams((int)confirmWidth, inputOutHeight);
		paramRL.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlLayout.addView(resetPwdIV, paramRL);
		
		mContainer.addView(accountInput, paramsOutLine);
		mContainer.addView(passwordInput, paramsOutLine);
		mContainer.addView(npasswordInput, paramsOutLine);
		mContainer.addView(cnpasswordInput, paramsOutLine);
		mContainer.addView(rlLayout, paramsOutLine);
		
		// PASSWORD is the current password and NPASSWORD the new one. CONFIRM shares its key with
		// the register screen and here holds the repeated new password.
		viewsMap.put("ACCOUNT",accountInput.getCurEditText());
		viewsMap.put("PASSWORD",passwordInput.getCurEditText());
		viewsMap.put("NPASSWORD",npasswordInput.getCurEditText());
		viewsMap.put("CONFIRM",cnpasswordInput.getCurEditText());
		viewsMap.put("RESET_PASSWORD", resetPwdIV);
		viewsMap.put("INPUT_1", accountInput);
		viewsMap.put("INPUT_2", passwordInput);
		viewsMap.put("INPUT_3", npasswordInput);
		viewsMap.put("INPUT_4", cnpasswordInput);
	}
}
