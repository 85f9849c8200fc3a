/*
 * Entry page offering Facebook login, instant play and account login. initDatas stores false under
 * the Facebook-login flag every time the page is set up. The Facebook button starts the Facebook
 * activity for a result. Instant play calls the third-party login-or-register command with the
 * device MAC address, the stored advertiser and partner names, "android" and "mac". Account login
 * pushes the login page. On this page the base back button finishes the whole activity.
 */
package com.talnora.os.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.os.command.Command;
import com.talnora.os.ui.OSFacebookActivity;

public class OSLogoFragment extends OSBaseFragment {
	
	private ImageView fbLoginIV, playNowLoginIV, accountLoginIV; 
	private String partnerName, advertisersName;

	@Override
	protected String layoutName() {
		return "efun_os_logo";
	}

	@Override
	protected String viewName() {
		return "mView";
	}

	@Override
	protected String name() {
		return OSLogoFragment.class.getName();
	}

	@Override
	protected void initViews() {
		fbLoginIV = (ImageView) mViewMap.get("LOGIN_WITH_FACEBOOK");
		playNowLoginIV = (ImageView) mViewMap.get("LOGIN_PLAY_NOW");
		accountLoginIV = (ImageView)mViewMap.get("LOGIN_FOR_ACCOUNT");
	}

	@Override
	protected void initDatas() {
		EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "IS_FACEBOOK_LOGIN",false);
	}

	@Override
	protected void initListeners() {
		fbLoginIV.setOnClickListener(this);
		playNowLoginIV.setOnClickListener(this);
		accountLoginIV.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == fbLoginIV) {
			// Request code 1314 differs from the 1315 used on the bind page. This class does not
			// override onActivityResult.
			startActivityForResult(new Intent(mContext,OSFacebookActivity.class), 1314);
		} else if(v == playNowLoginIV) {
			advertisersName = EfunDatabase.getSimpleString(getContext(), "Efun.db" , "ADS_ADVERTISERS_NAME");
			partnerName = EfunDatabase.getSimpleString(getContext(), "Efun.db", "ADS_PARTNER_NAME");
			Command.efunThirdPlatformLoginOrReg(mContext, EfunLocalUtil.getLocalMacAddress(getActivity()), advertisersName, partnerName, "android", "mac");
		} else if (v == accountLoginIV) {// 本地账号登录
			startFragment(new OSLoginFragment(), "LOGIN");
		}
	}
}
