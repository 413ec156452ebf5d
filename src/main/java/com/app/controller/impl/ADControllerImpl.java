package com.app.controller.impl;

import com.app.config.SettingsStore;
import com.app.controller.HttpHelper;

public class ADControllerImpl {

	private static ADControllerImpl instance;

	public static ADControllerImpl getInstance() {
		if (instance == null) {
			instance = new ADControllerImpl();
		}
		return instance;
	}

	/** Fetches the splash ad and keeps it (its JSON) for the next start. */
	public void loadADFromServer() {
		HttpHelper.get("/api/ad", String.class, new HttpHelper.Callback<String>() {
			@Override
			public void onSuccess(String ad) {
				SettingsStore.getInstance().put("splash ad key", ad);
			}
		});
	}
}
