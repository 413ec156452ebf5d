/*
 * A lazily created single instance that shows toasts, either plain short text or text put into an
 * inflated custom layout.
 */
package com.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast {

	private static CustomToast instance;

	public static CustomToast Instance() {
		if (instance == null) {
			instance = new CustomToast();
		}
		return instance;
	}

	/**
	 * A toast drawn by the given layout, the text set on its view textId.
	 */
	public void showToastCustom(Context context, String text, int layout, int textId) {
		// There is no parent to inflate into, so the toast owns the view; textId must name a
		// TextView in that layout.
		View view = LayoutInflater.from(context).inflate(layout, null);
		((TextView) view.findViewById(textId)).setText(text);
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.show();
	}

	public void showToastBottom(Context context, int text) {
		// text is a string resource id, resolved through the context.
		showToastBottom(context, context.getString(text));
	}

	public void showToastBottom(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
