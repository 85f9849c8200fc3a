/*
 * Holds one customer-service feedback submission and turns it into form post parameters, in the
 * fixed order uid, title, advice, platform, email.
 */
package com.talnora.game.http.request.bean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 客服反馈请求参数
 */
public class ReqCsBean extends BaseRequestBean {

	private String uid;
	private String title;
	private String advice;
	private String platform;
	private String email;

	public ReqCsBean(String uid, String title, String advice, String platform, String email) {
		this.uid = uid;
		this.title = title;
		this.advice = advice;
		this.platform = platform;
		this.email = email;
	}

	/**
	 * Builds a fresh list on each call; a null field is still added, with the null passed into its
	 * pair as it is.
	 */
	public List<NameValuePair> buildPostParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("advice", advice));
		params.add(new BasicNameValuePair("platform", platform));
		params.add(new BasicNameValuePair("email", email));
		return params;
	}
}
