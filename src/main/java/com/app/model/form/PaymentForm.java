package com.app.model.form;

/**
 * Payment of a red envelope: to whom, how much, its message, and how it is paid.
 */
public class PaymentForm {

	private String uid;
	private float amount;
	private String content;
	private String payment_type;

	public PaymentForm(String uid, float amount, String content) {
		this.uid = uid;
		this.amount = amount;
		this.content = content;
	}

	public void setPayment_type(String payment_type) {
		this.payment_type = payment_type;
	}
}
