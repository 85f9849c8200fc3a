/*
 * Receives the finished command; IPlatCmdExecute posts this call on the main thread.
 */
package com.talnora.game.http.task;

/**
 * 请求完成后的回调(UI线程)
 */
public interface IPlatCallBack {

	public void cmdCallBack(IPlatCmd cmd);
}
