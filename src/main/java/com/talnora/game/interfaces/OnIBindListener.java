/*
 * Single-method callback through which an activity asks a page to refresh.
 */
package com.talnora.game.interfaces;

/**
 * Activity 通知页面刷新
 */
public interface OnIBindListener {

	public void updateUI();
}
