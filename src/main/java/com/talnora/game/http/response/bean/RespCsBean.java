/*
 * Reads only the code field of a feedback reply; optString gives an empty string when code is
 * absent.
 */
package com.talnora.game.http.response.bean;

import org.json.JSONObject;

/**
 * 客服反馈结果, code 1000 为成功
 */
public class RespCsBean extends BaseResponseBean {

	private String code;

	public void parseJsonString2Bean(JSONObject json) {
		code = json.optString("code");
	}

	public String getCode() {
		return code;
	}
}
