/*
 * An immutable record of one gift as parsed from the server reply. Being serializable lets a list
 * of gifts travel in an Intent extra to CheckRewardsActivity.
 */
package com.talnora.fbcommunity.bean;

import java.io.Serializable;

/**
 * 一个礼包：编号、说明、领取条件（邀请人数）、是否已领取（"T"）
 */
public class EfunGiftContent implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rewardCode;
	private String rewardContent;
	/**
	 * Kept as text, exactly as it appears in the JSON.
	 */
	private String rewardConCount;
	/**
	 * Holds the raw flag. changeGiftInfo writes "T" into the cached JSON, not into this object.
	 */
	private String received;

	public EfunGiftContent(String rewardCode, String rewardContent, String rewardConCount, String received) {
		this.rewardCode = rewardCode;
		this.rewardContent = rewardContent;
		this.rewardConCount = rewardConCount;
		this.received = received;
	}

	public String getRewardCode() {
		return rewardCode;
	}

	public String getRewardContent() {
		return rewardContent;
	}

	public String getRewardConCount() {
		return rewardConCount;
	}

	public String getReceived() {
		return received;
	}
}
