package com.app.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.app.model.AppSingleton;
import com.app.model.form.UidForm;

/**
 * Opens the server's mobile pages.
 */
public class FunctionRouter {

	public void userDetails(UidForm form) {
		openWebView("/m/users/" + form.getUid());
	}

	public void chatWith(UidForm form) {
		openWebView("/m/chats/" + form.getUid());
	}

	/** A relative url is taken against the server address. */
	public void openWebView(String url) {
		Context context = AppSingleton.getInstance().getContext();
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HttpHelper.url(url)))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
