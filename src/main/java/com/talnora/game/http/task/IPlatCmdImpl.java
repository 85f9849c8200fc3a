/*
 * Wraps one Request, sends it through a new IPlatformDao when execute runs on a worker thread, and
 * keeps the Response for the callback. getResponse stays null until execute has finished.
 */
package com.talnora.game.http.task;

import com.talnora.game.http.dao.IPlatformDao;
import com.talnora.game.http.request.Request;
import com.talnora.game.http.response.Response;

/**
 * 通过IPlatformDao执行请求
 */
public class IPlatCmdImpl implements IPlatCmd {

	private Request mRequest;
	private Response mResponse;
	private IPlatCallBack mCallback;

	public IPlatCmdImpl(Request request) {
		this.mRequest = request;
	}

	public void setCallback(IPlatCallBack callback) {
		this.mCallback = callback;
	}

	/**
	 * Read only after execute returns, so a callback set before submitting the command is the one
	 * called.
	 */
	public IPlatCallBack getCallback() {
		return mCallback;
	}

	/** 在后台线程执行 */
	public void execute() {
		mResponse = new IPlatformDao().request(mRequest);
	}

	@Override
	public Response getResponse() {
		return mResponse;
	}
}
