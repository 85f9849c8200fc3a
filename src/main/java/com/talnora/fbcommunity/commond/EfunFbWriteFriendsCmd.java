/*
 * Posts the invited friend ids to the URL held in a string resource, together with server, user,
 * role, reward code, Facebook id and token, and keeps the reply text for getResponse.
 */
package com.talnora.fbcommunity.commond;

import android.content.Context;

import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.fbcommunity.network.impl.EfunFBImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 把已发出邀请的好友 id（逗号分隔）写到服务器
 */
public class EfunFbWriteFriendsCmd extends EfunCommand {
	private static final long serialVersionUID = 1L;
	private transient Context context;
	private String serverCode, userId, role, rewardCode, fbId, friendIds, token;
	private String mResponse;

	/**
	 * All seven values are passed through as strings; friendIds is a single joined string such as
	 * 123,456, not a list.
	 */
	public EfunFbWriteFriendsCmd(Context context, String serverCode, String userId, String role,
			String rewardCode, String fbId, String friendIds, String token) {
		this.context = context;
		this.serverCode = serverCode;
		this.userId = userId;
		this.role = role;
		this.rewardCode = rewardCode;
		this.fbId = fbId;
		this.friendIds = friendIds;
		this.token = token;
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
		map.put("rewardCode", rewardCode);
		map.put("fbId", fbId);
		map.put("friendIds", friendIds);
		map.put("token", token);
		// The URL is looked up at run time, so a missing resource throws here, and
		// EfunCommandExecute only logs it before calling back.
		mResponse = new EfunFBImpl().writeFbfriends(map,
				EfunResourceUtil.findStringByName(context, "efun_fb_url_write"));
	}
}
