/*
 * One banner entry from JSON: a picture source and a link url, each empty when missing.
 */
package com.talnora.game.http.response.bean;

import org.json.JSONObject;

/**
 * 首页广告图
 */
public class RespVPagerBean extends BaseResponseBean {

	private String picSrc;
	private String url;

	public RespVPagerBean(JSONObject json) {
		picSrc = json.optString("picSrc");
		url = json.optString("url");
	}

	public String getPicSrc() {
		return picSrc;
	}

	public String getUrl() {
		return url;
	}
}
