/*
 * Validates a password-change form and passes it on to Command.efunResetPassword. initViews pulls
 * the reset button and the four EditTexts out of mViewMap by the OSBaseView key constants, and
 * initListeners routes the button's clicks to onClick. On each click the four trimmed fields are
 * checked in a fixed order. Only the first failing check is reported, with a toast and a shake on
 * the matching INPUT_n wrapper. The reset request is sent only when every field is non-empty and
 * the two new passwords match.
 */
package com.talnora.os.ui.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.command.Command;
import com.talnora.os.ui.view.OSBaseView;

import org.apache.commons.lang3.StringUtils;

/**
 * 修改密码Fragment
 * */
public class OSResetPasswordFragment extends OSBaseFragment {
	private ImageView resetPwdIV;
	private EditText accountET, passwordET, npasswordET, cnpasswordET;
	private Animation animation;

	@Override
	protected String layoutName() {
		return "efun_os_reset_password";
	}

	@Override
	protected String viewName() {
		return "mView";
	}

	@Override
	protected String name() {
		return OSResetPasswordFragment.class.getName();
	}

	@Override
	protected void initViews() {
		// Each key must be present in mViewMap before this runs, otherwise the field stays null
		// and the click handling that dereferences it throws.
		resetPwdIV = (ImageView) mViewMap.get(OSBaseView.RESET_PASSWORD);
		accountET = (EditText) mViewMap.get(OSBaseView.ACCOUNT);
		passwordET = (EditText) mViewMap.get(OSBaseView.PASSWORD);
		npasswordET = (EditText) mViewMap.get(OSBaseView.NPASSWORD);
		cnpasswordET = (EditText) mViewMap.get(OSBaseView.CONFIRM);
	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void initListeners() {
		resetPwdIV.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// onClick is shared through the superclass, so only clicks on the reset button are handled
		// here.
		if (v == resetPwdIV) {
			// Values are trimmed, so a field holding only spaces counts as empty, and the
			// passwords sent have their outer spaces removed.
			String userName = accountET.getText().toString().trim();
			String password = passwordET.getText().toString().trim();
			String newPassword = npasswordET.getText().toString().trim();
			String cnewPassword = cnpasswordET.getText().toString().trim();
			// The shake animation is loaded again on every click, including clicks that then pass
			// validation.
			animation = AnimationUtils.loadAnimation(getContext(),EfunResourceUtil.findAnimIdByName(getContext(), "efun_shake"));
			if (StringUtils.isEmpty(userName)) {
				Toast.makeText(getActivity(),findStringIdByName("notify_account"), Toast.LENGTH_SHORT).show();
				mViewMap.get(OSBaseView.INPUT_1).startAnimation(animation);
			} else if (StringUtils.isEmpty(password)) {
				Toast.makeText(getActivity(),findStringIdByName("notify_password"), Toast.LENGTH_SHORT).show();
				mViewMap.get(OSBaseView.INPUT_2).startAnimation(animation);
			} else if (StringUtils.isEmpty(newPassword)) {
				Toast.makeText(getActivity(),findStringIdByName("notify_new_password"), Toast.LENGTH_SHORT).show();
				mViewMap.get(OSBaseView.INPUT_3).startAnimation(animation);
			} else if (StringUtils.isEmpty(cnewPassword)) {
				Toast.makeText(getActivity(),findStringIdByName("notify_confirm_new_password"), Toast.LENGTH_SHORT).show();
				mViewMap.get(OSBaseView.INPUT_4).startAnimation(animation);
			} else if (!StringUtils.equals(newPassword, cnewPassword)) {
				Toast.makeText(getActivity(),findStringIdByName("notify_passwrod_different"), Toast.LENGTH_SHORT).show();
				mViewMap.get(OSBaseView.INPUT_3).startAnimation(animation);
				mViewMap.get(OSBaseView.INPUT_4).startAnimation(animation);
			} else {
				// The original password is sent along with the new one; the confirmation copy is
				// not, since it equals newPassword here.
				Command.efunResetPassword(this, userName, password, newPassword);
			}
		}
	}
}
