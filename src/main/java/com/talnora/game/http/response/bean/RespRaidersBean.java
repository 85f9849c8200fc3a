/*
 * One raiders item read from JSON with a title and two link strings, each set to an empty string
 * when its key is missing.
 */
package com.talnora.game.http.response.bean;

import org.json.JSONObject;

/**
 * 首页攻略
 */
public class RespRaidersBean extends BaseResponseBean {

	private String title;
	private String ipadUrl;
	private String iphoneUrl;

	public RespRaidersBean(JSONObject json) {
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
