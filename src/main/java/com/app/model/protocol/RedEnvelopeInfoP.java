/*
 * A red envelope's sender, message and amount, as gson reads them by field name.
 */
package com.app.model.protocol;

public class RedEnvelopeInfoP {

	private boolean is_self;
	private String sender_avatar_url;
	private String sender_nickname;
	private String content;
	private float amount;

	/**
	 * The getter name follows the field is_self, which gson fills from the key of that name.
	 */
	public boolean isIs_self() {
		return is_self;
	}

	public String getSender_avatar_url() {
		return sender_avatar_url;
	}

	public String getSender_nickname() {
		return sender_nickname;
	}

	public String getContent() {
		return content;
	}

	public float getAmount() {
		return amount;
	}
}
