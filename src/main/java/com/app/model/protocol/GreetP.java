package com.app.model.protocol;

public class GreetP {

	/** true on the first greeting of that user */
	private boolean first;
	private String message;

	public boolean isFirst() {
		return first;
	}

	public String getMessage() {
		return message;
	}
}
