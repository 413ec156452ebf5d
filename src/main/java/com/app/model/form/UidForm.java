/*
 * A user id, passed as an Intent extra or as a JSON body.
 */
package com.app.model.form;

import java.io.Serializable;

public class UidForm implements Serializable {

	private String uid;

	public UidForm(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}
}
