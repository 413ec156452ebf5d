package com.app.model.protocol;

import com.app.model.protocol.bean.UserB;

import java.util.List;

/**
 * One page of a list of users (who wrote, or who follow); unread counts the unread messages.
 */
public class UserListP {

	private List<UserB> users;
	private int total_page;
	private int unread;

	public List<UserB> getUsers() {
		return users;
	}

	public int getTotal_page() {
		return total_page;
	}

	public int getUnread() {
		return unread;
	}
}
