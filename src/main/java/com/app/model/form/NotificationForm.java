/*
 * Gson fills these private fields by matching JSON keys; there are no setters, and being
 * Serializable lets the form travel as the param extra of an Intent.
 */
package com.app.model.form;

import java.io.Serializable;

/**
 * A push, as the push service receives it (JSON).
 */
public class NotificationForm implements Serializable {

	private String subject;
	private String title;
	private String description;
	private String distance;
	private int age;

	public String getSubject() {
		return subject;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getDistance() {
		return distance;
	}

	public int getAge() {
		return age;
	}
}
