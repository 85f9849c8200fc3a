/*
 * A request command whose result is read through getResponse once it has run.
 */
package com.talnora.game.http.task;

import com.talnora.game.http.response.Response;

/**
 * 一次平台请求命令
 */
public interface IPlatCmd {

	public Response getResponse();
}
