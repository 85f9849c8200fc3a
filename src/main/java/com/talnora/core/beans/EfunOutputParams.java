/*
 * Holds one serializable result code string that is handed back to the game.
 */
package com.talnora.core.beans;

import java.io.Serializable;

/**
 * 回调给游戏的结果，code 为结果码
 */
public class EfunOutputParams implements Serializable {

	private static final long serialVersionUID = 1L;
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
