/*
 * Builds the entry screen: the title is hidden, then three image buttons are stacked in mContainer
 * with a logo image above them. Sizes come from the inherited mHeight, with a larger share on
 * phones. The buttons are stored in viewsMap under string keys.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class OSLogoView extends OSBaseView{
	private ImageView logoIV;
	private ImageView facebookIV;
	private ImageView playNowIV;
	private ImageView moreAccountIV;
	
	public OSLogoView(Context context) {
		super(context);
		init();
	}
	
	public OSLogoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){
		setTitleGone();
		logoIV = new ImageView(mContext);
		logoIV.setAdjustViewBounds(true);
		logoIV.setImageResource(getDrawable("efun_logo"));
		
		facebookIV = new ImageView(mContext);
		facebookIV.setAdjustViewBounds(true);
		facebookIV.setImageResource(getDrawable("efun_bt_login_with_facebook_selecter"));
		
		playNowIV = new ImageView(mContext);
		playNowIV.setAdjustViewBounds(true);
		playNowIV.setImageResource(getDrawable("efun_bt_playnow_selecter"));
		
		moreAccountIV = new ImageView(mContext);
		moreAccountIV.setAdjustViewBounds(true);
		moreAccountIV.setImageResource(getDrawable("efun_bt_for_more_accounts_selecter"));
		
		LinearLayout.LayoutParams paramsLogo;
		LinearLayout.LayoutParams paramsItem;
		
		// With mHeight 1000, a phone gets buttons (int)790.625 = 790 wide by 150 tall and a logo
		// 350 tall. Otherwise the buttons are 474 by 90 and the logo is 300 tall. The logo width
		// wraps its content.
		if(isPhone){
			double itemWidth = mHeight * 0.15 * 5.270833333333333;
			paramsLogo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(mHeight * 0.35));
			paramsItem = new LinearLayout.LayoutParams((int)itemWidth, (int)(mHeight * 0.15));
		}else{
			double itemWidth = mHeight * 0.09 * 5.270833333333333;
			paramsLogo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(mHeight * 0.3));
			paramsItem = new LinearLayout.LayoutParams((int)itemWidth, (int)(mHeight * 0.09));
		}
		paramsLogo.gravity = Gravity.CENTER_HORIZONTAL;
		
		// paramsItem is one object shared by all three buttons, so a change to it resizes them
		// all.
		mContainer.addView(facebookIV, paramsItem);
		mContainer.addView(playNowIV, paramsItem);
		mContainer.addView(moreAccountIV, paramsItem);
		// Index 0 puts the logo before the three buttons, even though it is added last.
		mContainer.addView(logoIV,0, paramsLogo);
		
		viewsMap.put("LOGIN_WITH_FACEBOOK", facebookIV);
		viewsMap.put("LOGIN_PLAY_NOW", playNowIV);
		viewsMap.put("LOGIN_FOR_ACCOUNT", moreAccountIV);
	}
}
