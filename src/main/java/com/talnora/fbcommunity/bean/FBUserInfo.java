/*
 * A mutable row model for the friend list. FriendlistAdapter reads the id, name and selectable
 * flag to draw the row, and writes check when the box is toggled.
 */
package com.talnora.fbcommunity.bean;

/**
 * 列表中的一个 Facebook 好友
 */
public class FBUserInfo {
	private String userId;
	private String userName;
	private boolean selectable;
	/**
	 * Kept on the model rather than the view, so a row scrolled out of sight and back shows its
	 * state again.
	 */
	private boolean check;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
