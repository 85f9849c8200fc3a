/*
 * Collects an account name and an email and, when both pass local checks, hands them to
 * Command.efunReceivePassword with this fragment. Unlike the register and bind pages, email is
 * required here: an empty or malformed email shows a toast and shakes the second input group. The
 * shake animation is loaded on each click rather than in initDatas, which is empty.
 */
package com.talnora.os.ui.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.os.command.Command;

import org.apache.commons.lang3.StringUtils;

public class OSForgetPasswordFragment extends OSBaseFragment {
	private ImageView forgetPwdIV;
	private EditText accountET, emailET;
	private Animation animation;

	@Override
	protected String layoutName() {
		return "efun_os_forget_password";
	}

	@Override
	protected String viewName() {
		return "mView";
	}

	@Override
	protected String name() {
		return OSForgetPasswordFragment.class.getName();
	}

	@Override
	protected void initViews() {
		forgetPwdIV = (ImageView) mViewMap.get("FORGET_PASSWORD");
		accountET = (EditText) mViewMap.get("ACCOUNT");
		emailET = (EditText) mViewMap.get("EMAIL");
	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void initListeners() {
		forgetPwdIV.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == forgetPwdIV) {
			String username = accountET.getText().toString().trim();
			String email = emailET.getText().toString().trim();
			animation = AnimationUtils.loadAnimation(getContext(),
					EfunResourceUtil.findAnimIdByName(getContext(), "efun_shake"));// 加载动画资源文件
			// Only one error is reported per click, and the account check comes before the email
			// check.
			if (StringUtils.isEmpty(username)) {
				Toast.makeText(getActivity(), findStringIdByName("notify_account"),
						Toast.LENGTH_SHORT).show();
				mViewMap.get("INPUT_1").startAnimation(animation);
			} else if (StringUtils.isEmpty(email) || !EfunStringUtil.email(email)) {
				Toast.makeText(getActivity(), findStringIdByName("notify_email"),
						Toast.LENGTH_SHORT).show();
				mViewMap.get("INPUT_2").startAnimation(animation);
			} else {
				Command.efunReceivePassword(this, username, email);
			}
		}
	}
}
