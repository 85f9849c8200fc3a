/*
 * One news item read from JSON: a title and two link strings, each empty when its key is absent.
 */
package com.talnora.game.http.response.bean;

import org.json.JSONObject;

/**
 * 首页新闻
 */
public class RespNewsBean extends BaseResponseBean {

	private String title;
	private String ipadUrl;
	private String iphoneUrl;

	public RespNewsBean(JSONObject json) {
		title = json.optString("title");
		ipadUrl = json.optString("ipadUrl");
		iphoneUrl = json.optString("iphoneUrl");
	}

	public String getTitle() {
		return title;
	}

	public String getIpadUrl() {
		return ipadUrl;
	}

	public String getIphoneUrl() {
		return iphoneUrl;
	}
}
