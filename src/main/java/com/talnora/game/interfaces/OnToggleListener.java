/*
 * Callback interface for toggle events, with or without an event code.
 */
package com.talnora.game.interfaces;

public interface OnToggleListener {

	public void toggle(int eventcode);

	public void toggle();
	
	public String[] getUser_2();
}
