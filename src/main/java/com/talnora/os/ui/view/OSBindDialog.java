/*
 * Confirmation dialog showing a user name above two image buttons. It builds the layout in
 * setUpView, inside the container OSBaseDialog prepares. The left button reports completion to the
 * listener and then closes the dialog. The right button only closes it and shows a toast, without
 * notifying the listener.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 绑定游客弹窗
 * */
public class OSBindDialog extends OSBaseDialog {
	private String mUserName;

	public OSBindDialog(Context context, String userName, OnCompleteListener listener) {
		super(context, listener);
		mUserName = userName;
	}

	@Override
	public void setUpView() {
		LinearLayout notifyLayout = new LinearLayout(mContext);
		notifyLayout.setOrientation(LinearLayout.VERTICAL);
		notifyLayout.setBackgroundResource(getDrawable("efun_dialog_bg"));
		// The box takes the sizes computed in OSBaseDialog's constructor and is centered in the
		// full-screen frame.
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mDialogWidth, mDialogHeight);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		contentFrameLayout.addView(notifyLayout, params);

		ImageView cancelIV = new ImageView(mContext);
		final ImageView sureIV = new ImageView(mContext);
		cancelIV.setAdjustViewBounds(true);
		sureIV.setAdjustViewBounds(true);
		cancelIV.setBackgroundResource(getDrawable("efun_bt_bind_fb_user_other_selecter"));
		sureIV.setBackgroundResource(getDrawable("efun_bt_bind_fb_user_this_selecter"));
		// Buttons are 80% of the row height times a fixed image ratio. For inputOutHeight 150 that
		// is 120 × 3.3239 = 398.87, truncated to 398 px wide, while the row stays 150 px tall.
		double btnWidth = inputOutHeight * 0.8 * 3.323943661971831;
		RelativeLayout rlLayout = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams paramRL = new RelativeLayout.LayoutParams((int) btnWidth, inputOutHeight);
		paramRL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// The confirm button is pinned left and the other button right, each in its own
		// width-limited box on one RelativeLayout row.
		rlLayout.addView(sureIV, paramRL);

		RelativeLayout.LayoutParams paramRL1 = new RelativeLayout.LayoutParams((int) btnWidth, inputOutHeight);
		paramRL1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlLayout.addView(cancelIV, paramRL1);
		
		TextView tv = new TextView(mContext);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		tv.getPaint().setFakeBoldText(true);
		tv.setTextColor(Color.BLACK);
		tv.setGravity(Gravity.CENTER);
		tv.setText(mUserName);
		// Weight 1 lets the name text take all the vertical space the button row leaves free, with
		// the name centered in it.
		android.widget.LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		notifyLayout.addView(tv, textParams);
		android.widget.LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		notifyLayout.addView(rlLayout, buttonRowParams);
		
		// This path does not call callOnComplete, so the listener never learns of the choice.
		cancelIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OSBindDialog.this.dismiss();
				Toast.makeText(mContext,EfunResourceUtil.findStringByName(
						mContext,"bind_fb_account"), Toast.LENGTH_SHORT).show();
			}
		});
		sureIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener runs before dismiss, while the dialog is still showing.
				callOnComplete();
				OSBindDialog.this.dismiss();
			}
		});
	}
}
