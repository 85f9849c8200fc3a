/*
 * Account login page. It prefills the account and password saved in the local store. Four image
 * buttons push new register, reset-password, forget-password and bind pages onto the page
 * container. The login button runs the login command only when the account and password are both
 * non-empty and a network is available. Each failed check shows one toast, and the two field
 * failures also shake the matching input group.
 */
package com.talnora.os.ui.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.command.Command;

import org.apache.commons.lang3.StringUtils;

public class OSLoginFragment extends OSBaseFragment {
	private ImageView registerIV, loginIV, forgetPwdIV, resetPwdIV, bindFreeIV;
	private EditText accountET, passwordET;
	private Animation animation;
	private String partnerName, advertisersName;

	@Override
	protected String layoutName() {
		return "efun_os_login";
	}

	@Override
	protected String viewName() {
		return "mView";
	}

	@Override
	protected String name() {
		return OSLoginFragment.class.getName();
	}

	@Override
	protected void initViews() {
		registerIV = (ImageView) mViewMap.get("REGISTER");
		loginIV = (ImageView) mViewMap.get("LOGIN");
		resetPwdIV = (ImageView) mViewMap.get("RESET_PASSWORD");
		forgetPwdIV = (ImageView) mViewMap.get("FORGET_PASSWORD");
		accountET = (EditText)mViewMap.get("ACCOUNT");
		passwordET = (EditText)mViewMap.get("PASSWORD");
		bindFreeIV = (ImageView) mViewMap.get("BIND_FREE");
	}

	@Override
	protected void initDatas() {
		// 获取本地保存的账号密码赋值
		String usernameHint = EfunDatabase.getSimpleString(mContext, "Efun.db", "LOGIN_USERNAME");
		String userpasswordHint = EfunDatabase.getSimpleString(mContext, "Efun.db", "LOGIN_PASSWORD");
		// Saved values are applied only when present and non-empty, so the layout's own empty
		// fields remain on first use.
		if(usernameHint!=null && !("").equals(usernameHint)) {
			accountET.setText(usernameHint);
		}
		if(userpasswordHint!=null && !("").equals(userpasswordHint)) {
			passwordET.setText(userpasswordHint);
		}	
	}

	@Override
	protected void initListeners() {
		loginIV.setOnClickListener(this);
		registerIV.setOnClickListener(this);
		resetPwdIV.setOnClickListener(this);
		forgetPwdIV.setOnClickListener(this);
		bindFreeIV.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Each click creates a fresh page instance, and its tag string goes to the container's
		// addFragment.
		if (v == registerIV) {// 切换到注册页面
			startFragment(new OSRegisterFragment(), "REGISTER");
		} else if (v == resetPwdIV) {// 切换到重设密码页面
			startFragment(new OSResetPasswordFragment(), "RESET_PASSWORD");
		} else if (v == forgetPwdIV) {// 切换到找回密码页面
			startFragment(new OSForgetPasswordFragment(), "FORGET_PASSWORD");
		} else if (v == bindFreeIV) {// 切换到绑定页面
			startFragment(new OSBindFragment(), "BIND");
		} else if (v == loginIV) {
			animation = AnimationUtils.loadAnimation(getContext(),
					EfunResourceUtil.findAnimIdByName(getContext(), "efun_shake"));// 加载动画资源文件
			String userName = accountET.getText().toString().trim();
			String password = passwordET.getText().toString().trim();
			if (StringUtils.isEmpty(userName)) {
				Toast.makeText(getActivity(), findStringIdByName("notify_account"),
						Toast.LENGTH_SHORT).show();
				mViewMap.get("INPUT_1").startAnimation(animation);
			} else if (StringUtils.isEmpty(password)) {
				Toast.makeText(getActivity(), findStringIdByName("notify_password"),
						Toast.LENGTH_SHORT).show();
				mViewMap.get("INPUT_2").startAnimation(animation);
			} else if(!EfunLocalUtil.isNetworkAvailable(getActivity())) {// 检查网络状态
				Toast.makeText(getActivity(), findStringIdByName("wifi_error"), Toast.LENGTH_SHORT).show();
			} else {
				advertisersName = EfunDatabase.getSimpleString(getContext(), "Efun.db", "ADS_ADVERTISERS_NAME");
				partnerName = EfunDatabase.getSimpleString(getContext(), "Efun.db", "ADS_PARTNER_NAME");
				// The fields are read and trimmed again here, which gives the same values as
				// userName and password above.
				Command.efunLogin(this, accountET.getText().toString().trim(),passwordET.getText().toString().trim(), advertisersName, partnerName);
			}
		}
	}
}
