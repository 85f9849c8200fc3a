package com.talnora.os.callback;

import com.talnora.os.bean.LoginParameters;

/**
 * 登录回调
 *
 */
public interface OnEfunLoginListener {

	/**
	 * 登录结果回调
	 * @param params
	 */
    public void onFinishLoginProcess(LoginParameters params);
}
