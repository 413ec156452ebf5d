package com.app.model;

import android.content.Context;

/**
 * The application context and the app's settings, set up by the Application.
 */
public class AppSingleton {

	private static AppSingleton instance;

	private Context context;
	private Settings settings = new Settings();

	public static AppSingleton getInstance() {
		if (instance == null) {
			instance = new AppSingleton();
		}
		return instance;
	}

	public void init(Context context, int appIconRes) {
		this.context = context.getApplicationContext();
		settings = new Settings();
		settings.appIconRes = appIconRes;
	}

	public Context getContext() {
		return context;
	}

	public Settings getSettings() {
		return settings;
	}

	public static class Settings {
		/** false while the lock-screen popup is shown */
		public boolean screenLockShowing = true;
		public int appIconRes;
	}
}
