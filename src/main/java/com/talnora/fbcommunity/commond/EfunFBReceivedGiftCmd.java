/*
 * Posts serverCode, role, userId and rewardCode to the URL held in a string resource to claim one
 * gift, and keeps the reply text for getResponse.
 */
package com.talnora.fbcommunity.commond;

import android.content.Context;

import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.fbcommunity.network.impl.EfunFBImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 领取礼包
 */
public class EfunFBReceivedGiftCmd extends EfunCommand {
	private static final long serialVersionUID = 1L;
	private transient Context context;
	private String serverCode, role, userId, rewardCode;
	private String mResponse;

	/**
	 * The parameter order differs from EfunFBFindGiftAndFriendCmd: role comes before userId here,
	 * so callers must not swap them.
	 */
	public EfunFBReceivedGiftCmd(Context context, String serverCode, String role, String userId, String rewardCode) {
		this.context = context;
		this.serverCode = serverCode;
		this.role = role;
		this.userId = userId;
		this.rewardCode = rewardCode;
	}

	@Override
	public String getResponse() {
		return mResponse;
	}

	@Override
	public void execute() throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		map.put("serverCode", serverCode);
		map.put("role", role);
		map.put("userId", userId);
		map.put("rewardCode", rewardCode);
		// Called on the worker thread; the resource lookup uses the context given to the
		// constructor.
		mResponse = new EfunFBImpl().receivedGiftPackage(map,
				EfunResourceUtil.findStringByName(context, "efun_fb_url_receive"));
	}
}
