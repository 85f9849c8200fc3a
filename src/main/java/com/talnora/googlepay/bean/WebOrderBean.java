/*
 * Serializable holder of seven order strings, carried as an intent extra from BaseBillActivity to
 * EfunWebBillActivity, which turns each non-null field into a query parameter of the payment url.
 * Fields left unset stay null and are therefore left out of that url.
 */
package com.talnora.googlepay.bean;

import java.io.Serializable;

/**
 * 订单信息：用户、交易编号、区服、角色、等级、支付来源、备注
 */
public class WebOrderBean implements Serializable {

	/**
	 * A fixed serial version lets the extra be read back after the intent serializes it.
	 */
	private static final long serialVersionUID = 1L;
	private String userId;
	private String creditId;
	private String serverCode;
	private String efunRole;
	private String efunLevel;
	private String payFrom;
	private String remark;

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getCreditId() {
		return creditId;
	}
	public void setCreditId(String creditId) {
		this.creditId = creditId;
	}
	public String getServerCode() {
		return serverCode;
	}
	public void setServerCode(String serverCode) {
		this.serverCode = serverCode;
	}
	public String getEfunRole() {
		return efunRole;
	}
	public void setEfunRole(String efunRole) {
		this.efunRole = efunRole;
	}
	public String getEfunLevel() {
		return efunLevel;
	}
	public void setEfunLevel(String efunLevel) {
		this.efunLevel = efunLevel;
	}
	public String getPayFrom() {
		return payFrom;
	}
	public void setPayFrom(String payFrom) {
		this.payFrom = payFrom;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
