/*
 * One user of a message or follower page; MessageWidget shows unread after the text only when it
 * is above 0.
 */
package com.app.model.protocol.bean;

public class UserB {

	private String uid;
	private String nickname;
	private String content;
	private int unread;

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getContent() {
		return content;
	}

	public int getUnread() {
		return unread;
	}
}
