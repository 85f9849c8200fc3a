/*
 * Bind-account form made of four input rows (account, password, password confirmation, email) and
 * a button row. The two bind buttons sit on that row, Facebook on the left and account on the
 * right. Everything is added under the title bar inside OSBaseView's centered mContainer. Each
 * EditText, each button and each input wrapper is registered in viewsMap so outside code can read
 * fields, attach listeners and animate rows. setTitleNameRes switches the title between the
 * free-account and Facebook variants.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class OSBindView extends OSBaseView {
	private int inputOutWidth;
	private int inputOutHeight;
	private int inputInWidth;
	private int inputInHeight;
	private ImageView bindIV;
	private ImageView bindFbIV;

	/**
	 * super runs OSBaseView.init first, so mContainer, mTitleView, isPhone and mHeight are ready
	 * when this init runs.
	 */
	public OSBindView(Context context) {
		super(context);
		init();
	}

	public OSBindView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		bindIV = new ImageView(mContext);
		bindIV.setAdjustViewBounds(true);
		bindIV.setImageResource(getDrawable("efun_btn_bind_account_selecter"));
		bindFbIV = new ImageView(mContext);
		bindFbIV.setAdjustViewBounds(true);
		bindFbIV.setImageResource(getDrawable("efun_bt_bind_fb_account_selecter"));
		mTitleView.setTitleViewRes("efun_bind_free");
		// These are the same height-based sizes as in OSBaseDialog. For example, a phone with
		// mHeight 1000 gets 923×150 rows with 868 px wide fields inside.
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
		// One LayoutParams object is shared by all five rows, so every row gets the same outer
		// size.
		LinearLayout.LayoutParams paramsOutLine = new LinearLayout.LayoutParams(inputOutWidth, inputOutHeight);
		OSInputView accountInput = new OSInputView(mContext, inputInWidth, inputInHeight, getString("hint_account"), EditorInfo.IME_ACTION_NEXT);
		OSInputView passwordInput = new OSInputView(mContext, inputInWidth, inputInHeight, getString("hint_user_password"), EditorInfo.IME_ACTION_NEXT);
		OSInputView cpasswordInput = new OSInputView(mContext, inputInWidth, inputInHeight, getString("hint_confirm_password"), EditorInfo.IME_ACTION_NEXT);
		OSInputView emailInput = new OSInputView(mContext, inputInWidth, inputInHeight, getString("hint_email"), EditorInfo.IME_ACTION_DONE);
		// Only the two password fields mask their input.
		passwordInput.setPassword();
		cpasswordInput.setPassword();
		// For inputOutHeight 150 each button is (int)(150 × 3.0833) = 462 px wide, so the two
		// buttons together can be wider than the 923 px row.
		double confirmWidth = inputOutHeight * 3.083333333333333;
		RelativeLayout rlLayout = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams paramRL = new RelativeLayout.LayoutParams((int) confirmWidth, inputOutHeight);
		paramRL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlLayout.addView(bindFbIV, paramRL);
		RelativeLayout.LayoutParams paramRL1 = new RelativeLayout.LayoutParams((int) confirmWidth, inputOutHeight);
		paramRL1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlLayout.addView(bindIV, paramRL1);
		mContainer.addView(accountInput, paramsOutLine);
		mContainer.addView(passwordInput, paramsOutLine);
		mContainer.addView(cpasswordInput, paramsOutLine);
		mContainer.addView(emailInput, paramsOutLine);
		mContainer.addView(rlLayout, paramsOutLine);
		viewsMap.put(OSBaseView.ACCOUNT, accountInput.getCurEditText());
		viewsMap.put(OSBaseView.PASSWORD, passwordInput.getCurEditText());
		// CONFIRM holds the password-confirmation EditText here. NPASSWORD is not registered by
		// this view.
		viewsMap.put(OSBaseView.CONFIRM, cpasswordInput.getCurEditText());
		viewsMap.put(OSBaseView.EMAIL, emailInput.getCurEditText());
		viewsMap.put(OSBaseView.BIND, bindIV);
		viewsMap.put(OSBaseView.BIND_FB, bindFbIV);
		// INPUT_n hold the outer OSInputView wrappers, so a shake animation moves the whole framed
		// row and not just the text.
		viewsMap.put(OSBaseView.INPUT_1, accountInput);
		viewsMap.put(OSBaseView.INPUT_2, passwordInput);
		viewsMap.put(OSBaseView.INPUT_3, cpasswordInput);
		viewsMap.put(OSBaseView.INPUT_4, emailInput);
	}
	
	/**
	 * true selects the free-account title and false the Facebook title.
	 */
	public void setTitleNameRes(boolean isBindFree){
		if (isBindFree){
			mTitleView.setTitleViewRes("efun_bind_free");
		}else{
			mTitleView.setTitleViewRes("efun_bind_fb");
		}
	}
}
