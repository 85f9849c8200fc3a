/*
 * Holds one parsed reply from the community server, filled by EfunJSONHelper.JSON2PARAMS. Every
 * scalar is the raw string from the JSON, so the reader must parse any counts, and a missing field
 * is an empty string, not null.
 */
package com.talnora.fbcommunity.bean;

import java.util.ArrayList;

/**
 * 社区服务器的应答：结果码、提示，以及邀请人数、每日上限、已邀请的好友和礼包列表
 */
public class EfunFBResult {
	private String code;
	private String message;
	private String accessServer;
	private String requestMessage;
	private String cycleTimes;
	private String todayCount;
	private String invitedCount;
	/**
	 * A single string, not a list; JSON2PARAMS copies it unchanged.
	 */
	private String invitedFbids;
	/**
	 * Not null after JSON2PARAMS, which sets an empty list when the reply has no gift array.
	 */
	private ArrayList<EfunGiftContent> gift;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getAccessServer() {
		return accessServer;
	}

	public void setAccessServer(String accessServer) {
		this.accessServer = accessServer;
	}

	public String getRequestMessage() {
		return requestMessage;
	}

	public void setRequestMessage(String requestMessage) {
		this.requestMessage = requestMessage;
	}

	public String getCycleTimes() {
		return cycleTimes;
	}

	public void setCycleTimes(String cycleTimes) {
		this.cycleTimes = cycleTimes;
	}

	public String getTodayCount() {
		return todayCount;
	}

	public void setTodayCount(String todayCount) {
		this.todayCount = todayCount;
	}

	public String getInvitedCount() {
		return invitedCount;
	}

	public void setInvitedCount(String invitedCount) {
		this.invitedCount = invitedCount;
	}

	public String getInvitedFbids() {
		return invitedFbids;
	}

	public void setInvitedFbids(String invitedFbids) {
		this.invitedFbids = invitedFbids;
	}

	public ArrayList<EfunGiftContent> getGift() {
		return gift;
	}

	public void setGift(ArrayList<EfunGiftContent> gift) {
		this.gift = gift;
	}

	@Override
	public String toString() {
		// Leaves out accessServer, requestMessage and the gift list.
		return "code=" + code + " message=" + message + " todayCount=" + todayCount + " cycleTimes=" + cycleTimes
				+ " invitedCount=" + invitedCount + " invitedFbids=" + invitedFbids;
	}
}
