/*
 * Callback with one no-argument method for passing a result back.
 */
package com.talnora.os.callback;

/**
 * 通用的Activity 返回数据的接口
 */
public interface OnFragmentResult {
	
	public abstract void setResult();

}
