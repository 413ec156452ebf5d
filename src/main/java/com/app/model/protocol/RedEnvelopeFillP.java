/*
 * Gson fills the server's limits and choices by field name; the setters let content, pay_amount
 * and uid be changed after the answer is read, on the same object.
 */
package com.app.model.protocol;

/**
 * The server's limits for a red envelope, then what the user filled in.
 */
public class RedEnvelopeFillP {

	/**
	 * Bounds for the amount, as sent by the server.
	 */
	private float min_amount;
	private float max_amount;
	private String content;
	private String tip;
	/**
	 * Choices of payment type; gson leaves this null when the key is absent.
	 */
	private String[] payment_types;
	private float wallet_balance;
	private float pay_amount;
	private String uid;

	public float getMin_amount() {
		return min_amount;
	}

	public float getMax_amount() {
		return max_amount;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTip() {
		return tip;
	}

	public String[] getPayment_types() {
		return payment_types;
	}

	public float getWallet_balance() {
		return wallet_balance;
	}

	public float getPay_amount() {
		return pay_amount;
	}

	public void setPay_amount(float pay_amount) {
		this.pay_amount = pay_amount;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
