/*
 * Holds what the login commands share: a parameter object that callers fill before running, and
 * two server addresses read by resource name when the command is built. Its execute does nothing,
 * so EfunAccountCmd calls it first and then sends its own request.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.platform.login.comm.bean.ListenerParameters;

/**
 * 登录命令基类：请求参数与登录服务器地址（strings: efunLoginUrl 首选，efunThirdPlatformUrl 备用）
 */
public abstract class EfunBaseCmd extends EfunCommand {
	private static final long serialVersionUID = 1L;
	public ListenerParameters listenerParameters = new ListenerParameters();
	protected String preferredUrl;
	protected String sparedUrl;

	public EfunBaseCmd(Context context) {
		preferredUrl = EfunResourceUtil.findStringByName(context, "efunLoginUrl");
		sparedUrl = EfunResourceUtil.findStringByName(context, "efunThirdPlatformUrl");
	}

	@Override
	public void execute() throws Exception {
	}
}
