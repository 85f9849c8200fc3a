/*
 * Process-wide holder of one login listener: the game sets it, and Command reads it once a login
 * succeeds. Setting a new listener replaces the old one, and null means nobody is told.
 */
package com.talnora.os.callback;

import android.content.Context;

/**
 * 保存游戏的登录回调，登录页面结束时由此取出
 */
public class CallBackServer {

	private static CallBackServer server;
	private OnEfunLoginListener onEfunLoginListener;

	private CallBackServer() {
	}

	public static synchronized CallBackServer getInstance(Context context) {
		if (server == null) {
			server = new CallBackServer();
		}
		return server;
	}

	public OnEfunLoginListener getOnEfunLoginListener() {
		return onEfunLoginListener;
	}

	public void setOnEfunLoginListener(OnEfunLoginListener onEfunLoginListener) {
		this.onEfunLoginListener = onEfunLoginListener;
	}
}
