package com.app.model.protocol;

/**
 * The newest version and its download address.
 */
public class VersionP {

	private int version_code;
	private String url;

	public int getVersion_code() {
		return version_code;
	}

	public String getUrl() {
		return url;
	}
}
