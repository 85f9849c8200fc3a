/*
 * Holds a request's context, type code and parameter bean, and starts it asynchronously. Execution
 * wraps the request in a command and hands it to a shared executor, which later calls the given
 * callback.
 */
package com.talnora.game.http.request;

import android.content.Context;

import com.talnora.game.http.request.bean.BaseRequestBean;
import com.talnora.game.http.task.IPlatCallBack;
import com.talnora.game.http.task.IPlatCmdExecute;
import com.talnora.game.http.task.IPlatCmdImpl;

/**
 * @content 请求封装
 * 
 */
public class Request {

	public static final int REQUEST_LOGIN_EFUN = 1;
	public static final int REQUEST_LOGIN_FACEBOOK = 2;
	public static final int REQUEST_HOME_DATA = 3;
	public static final int REQUEST_GET_PLAYER_INFO = 4;
	public static final int REQUEST_UPDATE_PLAYER_INFO = 5;
	
	public static final int REQUEST_CS_FORM = 6;
	/**
	 * Its value -1 is the same as the placeholder status IPlatController sets before attaching an
	 * observer.
	 */
	public static final int REQUEST_LOCAL_DATA = -1;
	private int requestType;
	private BaseRequestBean mReqBean;
	public Context mContext;

	public Request(Context context) {
		this.mContext = context;
	}

	public Context getContext() {
		return this.mContext;
	}

	/**
	 * The setters return this, so a request can be built in one chained expression.
	 */
	public Request setRequestBean(BaseRequestBean requestBean) {
		this.mReqBean = requestBean;
		return this;
	}

	public BaseRequestBean getRequestBean() {
		return this.mReqBean;
	}

	public Request setRequestType(int requestType) {
		this.requestType = requestType;
		return this;
	}

	public int getRequestType() {
		return this.requestType;
	}

	/**
	 * Returns at once; the callback runs later, when the shared executor has processed the
	 * command.
	 */
	public void execute(IPlatCallBack callBack) {
		IPlatCmdImpl cmd = new IPlatCmdImpl(this);
		cmd.setCallback(callBack);
		IPlatCmdExecute.getInstance().asynExecute(cmd);
	}
}
