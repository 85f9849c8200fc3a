/*
 * Carries a request's status code and result bean to observers, and setting the status is what
 * fires the notification.
 */
package com.talnora.game.http.response;

import com.talnora.game.http.response.bean.BaseResponseBean;

import java.util.Observable;

/**
 * 请求结果;状态改变时通知观察者
 */
public class Response extends Observable {

	private int status;
	private BaseResponseBean mBaseResponseBean;

	/**
	 * setChanged must come first or notifyObservers does nothing; set the bean before the status
	 * so observers already see it.
	 */
	public void setStatus(int status) {
		this.status = status;
		setChanged();
		notifyObservers();
	}

	public int getStatus() {
		return status;
	}

	public void setBaseResponseBean(BaseResponseBean bean) {
		this.mBaseResponseBean = bean;
	}

	public BaseResponseBean getBaseResponseBean() {
		return mBaseResponseBean;
	}
}
