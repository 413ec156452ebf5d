package com.app.model.protocol.bean;

/**
 * A notify: type is question, message, user, chat or url; ring asks for the ring.
 */
public class NotifiesItemB {

	private String type;
	private String uid;
	private String nickname;
	private String content;
	private String url;
	private boolean ring;

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public boolean isRing() {
		return ring;
	}
}
