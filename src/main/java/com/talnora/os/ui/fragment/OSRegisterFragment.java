/*
 * Registration page with one button. It checks account, password, confirmation, password match and
 * optional email in that order, using the same rules as the bind page. It stops at the first
 * failure with a toast and a shake of the matching input group. Otherwise it passes the values,
 * the stored advertiser and partner names, and "android" to the register command.
 */
package com.talnora.os.ui.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.os.command.Command;

import org.apache.commons.lang3.StringUtils;

public class OSRegisterFragment extends OSBaseFragment {
	private ImageView registerIV;
	private EditText accountET,passwordET,cpasswordET,emailET;
	private Animation animation;
	private String partnerName, advertisersName;

	@Override
	protected String layoutName() {
		return "efun_os_register";
	}

	@Override
	protected String viewName() {
		return "mView";
	}

	@Override
	protected String name() {
		return OSRegisterFragment.class.getName();
	}

	@Override
	protected void initViews() {
		registerIV = (ImageView) mViewMap.get("REGISTER");
		accountET = (EditText)mViewMap.get("ACCOUNT");
		passwordET = (EditText)mViewMap.get("PASSWORD");
		cpasswordET = (EditText)mViewMap.get("CONFIRM");
		emailET = (EditText)mViewMap.get("EMAIL");
	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void initListeners() {
		registerIV.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == registerIV) {
			String username = accountET.getText().toString().trim();
			String password = passwordET.getText().toString().trim();
			String cpassword = cpasswordET.getText().toString().trim();
			String email = emailET.getText().toString().trim();
			// The animation is loaded on every click before the checks, so it is ready for
			// whichever input group gets shaken.
			animation = AnimationUtils.loadAnimation(getContext(),
					EfunResourceUtil.findAnimIdByName(getContext(), "efun_shake"));// 加载动画资源文件
			// 判断注册信息是否完整
			if (StringUtils.isEmpty(username)) {
				Toast.makeText(getActivity(), findStringIdByName("notify_account"),
						Toast.LENGTH_SHORT).show();
				mViewMap.get("INPUT_1").startAnimation(animation);
			} else if (StringUtils.isEmpty(password)) {
				Toast.makeText(getActivity(), findStringIdByName("notify_password"),
						Toast.LENGTH_SHORT).show();
				mViewMap.get("INPUT_2").startAnimation(animation);
			} else if (StringUtils.isEmpty(cpassword)) {
				Toast.makeText(getActivity(), findStringIdByName("notify_confirm_password"),
						Toast.LENGTH_SHORT).show();
				mViewMap.get("INPUT_3").startAnimation(animation);
			} else if (!StringUtils.equals(password, cpassword)) {// 两次输入密码判断
				Toast.makeText(getActivity(), findStringIdByName("notify_passwrod_different"),
						Toast.LENGTH_SHORT).show();
				mViewMap.get("INPUT_2").startAnimation(animation);
				mViewMap.get("INPUT_3").startAnimation(animation);
			} else if (!StringUtils.isEmpty(email) && !EfunStringUtil.email(email)) {
				Toast.makeText(getActivity(), findStringIdByName("notify_email"),
						Toast.LENGTH_SHORT).show();
				mViewMap.get("INPUT_4").startAnimation(animation);
			} else {
				advertisersName = EfunDatabase.getSimpleString(getContext(), "Efun.db", "ADS_ADVERTISERS_NAME");
				partnerName = EfunDatabase.getSimpleString(getContext(), "Efun.db", "ADS_PARTNER_NAME");
				// cpassword goes in the password position. After the match check it equals
				// password, so both give the same value.
				Command.efunRegister(this, username, cpassword, email, advertisersName, partnerName, "android");
			}
		}
	}
}
