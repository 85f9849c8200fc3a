/*
 * Contract for sending a Request and getting its Response back from the same call.
 */
package com.talnora.game.interfaces;

import com.talnora.game.http.request.Request;
import com.talnora.game.http.response.Response;

/**
 * 平台接口
 */
public interface IPlatformInterface {

	public Response request(Request request);
}
