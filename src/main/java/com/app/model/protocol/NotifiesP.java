package com.app.model.protocol;

import com.app.model.protocol.bean.NotifiesItemB;

import java.util.List;

/**
 * The notifies not yet fetched, and the count of unread messages.
 */
public class NotifiesP {

	private List<NotifiesItemB> notifies;
	private int unread;

	public List<NotifiesItemB> getNotifies() {
		return notifies;
	}

	public int getUnread() {
		return unread;
	}
}
