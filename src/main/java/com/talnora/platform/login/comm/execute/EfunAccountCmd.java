/*
 * Runs one account request by name. execute copies the base command's two addresses and the filled
 * parameters into a fresh dao and keeps the server's raw answer. Callers fill listenerParameters
 * before execute; getResponse returns null until execute has run.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunBaseLoginDao;

/**
 * 账号请求（登录、注册、改密、找回密码、绑定）：request 为请求名，参数由调用方填入 listenerParameters
 */
public class EfunAccountCmd extends EfunBaseCmd {
	private static final long serialVersionUID = 1L;
	private String mResponse;
	private String request;

	public EfunAccountCmd(Context context, String request) {
		super(context);
		this.request = request;
	}

	@Override
	public String getResponse() {
		return mResponse;
	}

	@Override
	public void execute() throws Exception {
		super.execute();
		EfunBaseLoginDao dao = new EfunBaseLoginDao();
		dao.setPreferredUrl(preferredUrl);
		dao.setSparedUrl(sparedUrl);
		dao.setParameters(listenerParameters);
		mResponse = dao.efunRequest(request);
	}
}
