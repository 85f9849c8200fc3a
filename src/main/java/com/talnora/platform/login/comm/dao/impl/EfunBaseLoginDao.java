/*
 * Posts the parameters to the preferred address with the request name appended, and tries the
 * spare address once if the first answer is empty. All three setters need to run before a request,
 * since the URL and the post body are both built from these fields.
 */
package com.talnora.platform.login.comm.dao.impl;

import android.text.TextUtils;

import com.talnora.core.http.EfunHttpUtil;
import com.talnora.platform.login.comm.bean.ListenerParameters;

/**
 * 登录服务器请求：参数 post 到 首选地址 + 请求名，无应答时改用备用地址
 */
public class EfunBaseLoginDao {

	private String preferredUrl;
	private String sparedUrl;
	private ListenerParameters parameters;

	public void setPreferredUrl(String preferredUrl) {
		this.preferredUrl = preferredUrl;
	}

	public void setSparedUrl(String sparedUrl) {
		this.sparedUrl = sparedUrl;
	}

	public void setParameters(ListenerParameters parameters) {
		this.parameters = parameters;
	}

	/** 第三方平台登录（注册） */
	public String efunThirdPlatLoginOrReg() {
		return efunRequest("thirdPlatLogin");
	}

	/** 账号请求：login、register、changePassword、findPassword、bind */
	public String efunRequest(String name) {
		String response = EfunHttpUtil.efunExecutePostRequest(preferredUrl + name, parameters.toPostParams());
		// An empty or null first answer triggers the second post only when a spare address is set;
		// otherwise the empty answer is returned as it is.
		if (TextUtils.isEmpty(response) && !TextUtils.isEmpty(sparedUrl)) {
			response = EfunHttpUtil.efunExecutePostRequest(sparedUrl + name, parameters.toPostParams());
		}
		return response;
	}
}
