/*
 * Common base of every response bean shown here, holding a result code string and the raw response
 * JSON text.
 */
package com.talnora.game.http.response.bean;

/**
 * 返回数据基类: efunCode 为 SUCCESS / ERROR / TIMEOUNT
 */
public class BaseResponseBean {

	private String efunCode;
	private String responseJson2String;

	public String getEfunCode() {
		return efunCode;
	}

	public void setEfunCode(String efunCode) {
		this.efunCode = efunCode;
	}

	public String getResponseJson2String() {
		return responseJson2String;
	}

	public void setResponseJson2String(String responseJson2String) {
		this.responseJson2String = responseJson2String;
	}
}
