/*
 * Sends only the role through EfunFBImpl.checkActivityisOpen to the URL held in a string resource,
 * and keeps the reply text for getResponse.
 */
package com.talnora.fbcommunity.commond;

import android.content.Context;

import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.fbcommunity.network.impl.EfunFBImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询角色能否打开社区（1000 可以，1002 不可以，1009 未点赞）
 */
public class EfunFBOpenCmd extends EfunCommand {
	private static final long serialVersionUID = 1L;
	/**
	 * Not serialized; execute needs it to read the URL resource.
	 */
	private transient Context context;
	private String role;
	private String mResponse;

	public EfunFBOpenCmd(Context context, String role) {
		this.context = context;
		this.role = role;
	}

	@Override
	public String getResponse() {
		return mResponse;
	}

	@Override
	public void execute() throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		map.put("role", role);
		// mResponse stays null until this assignment finishes.
		mResponse = new EfunFBImpl().checkActivityisOpen(map,
				EfunResourceUtil.findStringByName(context, "efun_fb_url_open"));
	}
}
