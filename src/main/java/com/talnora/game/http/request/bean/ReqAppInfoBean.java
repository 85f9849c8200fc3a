/*
 * Serializable parameter bean for the home page request, carrying a platform and a picture size
 * that are sent as POST fields.
 */
package com.talnora.game.http.request.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 游戏主页面请求参数
 * 
 */
public class ReqAppInfoBean extends BaseRequestBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String platform;
	private String picSize;

	public ReqAppInfoBean() {
	}

	public ReqAppInfoBean(String platform, String picSize) {
		this.platform = platform;
		this.picSize = picSize;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getPicSize() {
		return picSize;
	}

	public void setPicSize(String picSize) {
		this.picSize = picSize;
	}

	/**
	 * Fields are added in a fixed order, platform then picSize, and a null field is still added
	 * with a null value.
	 */
	public List<NameValuePair> buildPostParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("platform", platform));
		params.add(new BasicNameValuePair("picSize", picSize));
		return params;
	}

}
