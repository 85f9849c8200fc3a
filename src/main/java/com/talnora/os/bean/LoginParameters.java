/*
 * Carries the string fields of a login result on top of EfunOutputParams, and OnEfunLoginListener
 * receives it when login finishes; setters store values as given, with no checks.
 */
package com.talnora.os.bean;

import com.talnora.core.beans.EfunOutputParams;

public class LoginParameters extends EfunOutputParams{

	private static final long serialVersionUID = 1L;
	private String emailMsn;
    private String sign;
    /**
     * The timestamp is kept as a string and never parsed here.
     */
    private String timestamp;
    private String userId;
    
	public String getEmailMsn() {
		return emailMsn;
	}
	public String getSign() {
		return sign;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public String getUserId() {
		return userId;
	}
	public void setEmailMsn(String emailMsn) {
		this.emailMsn = emailMsn;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

}
