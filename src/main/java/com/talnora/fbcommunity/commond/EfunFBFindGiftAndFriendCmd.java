/*
 * Posts serverCode, userId and role through EfunFBImpl to the URL held in a string resource, and
 * keeps the raw reply text for getResponse.
 */
package com.talnora.fbcommunity.commond;

import android.content.Context;

import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.fbcommunity.network.impl.EfunFBImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 取邀请人数、每日上限、已邀请的好友和礼包列表
 */
public class EfunFBFindGiftAndFriendCmd extends EfunCommand {
	private static final long serialVersionUID = 1L;
	/**
	 * Transient, so only the instance built with a context can run execute, which needs the
	 * context to look up the URL.
	 */
	private transient Context context;
	private String serverCode, userId, role;
	private String mResponse;

	public EfunFBFindGiftAndFriendCmd(Context context, String serverCode, String userId, String role) {
		this.context = context;
		this.serverCode = serverCode;
		this.userId = userId;
		this.role = role;
	}

	@Override
	public String getResponse() {
		return mResponse;
	}

	@Override
	public void execute() throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		map.put("serverCode", serverCode);
		map.put("userId", userId);
		map.put("role", role);
		// Runs on EfunCommandExecute's worker thread, and the reply is stored unparsed; mResponse
		// stays null until this returns.
		mResponse = new EfunFBImpl().findAllGiftsAndfriends(map,
				EfunResourceUtil.findStringByName(context, "efun_fb_url_find"));
	}
}
