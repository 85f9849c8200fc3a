/*
 * One game-list entry read from a JSON object, with seven string fields taken by optString, so an
 * absent key yields an empty string rather than null.
 */
package com.talnora.game.http.response.bean;

import org.json.JSONObject;

/**
 * 游戏列表项; 空对象用作占位
 */
public class RespGameBean extends BaseResponseBean {

	private String gameName;
	private String bigIcon;
	private String smallIcon;
	private String gameType;
	private String score;
	private String androidDownload;
	private String gameUrl;

	/**
	 * Unlike the JSON constructor, this leaves every field null, so readers of a placeholder entry
	 * must allow for null.
	 */
	public RespGameBean() {
	}

	public RespGameBean(JSONObject json) {
		gameName = json.optString("gameName");
		bigIcon = json.optString("bigIcon");
		smallIcon = json.optString("smallIcon");
		gameType = json.optString("gameType");
		score = json.optString("score");
		androidDownload = json.optString("androidDownload");
		gameUrl = json.optString("gameUrl");
	}

	public String getGameName() {
		return gameName;
	}

	public String getBigIcon() {
		return bigIcon;
	}

	public String getSmallIcon() {
		return smallIcon;
	}

	public String getGameType() {
		return gameType;
	}

	public String getScore() {
		return score;
	}

	public String getAndroidDownload() {
		return androidDownload;
	}

	public String getGameUrl() {
		return gameUrl;
	}
}
