package com.app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.model.AppSingleton;

/**
 * Settings kept between runs.
 */
public class SettingsStore {

	private static SettingsStore instance;

	public static SettingsStore getInstance() {
		if (instance == null) {
			instance = new SettingsStore();
		}
		return instance;
	}

	/** The value kept under key, as text when asString; null when none is kept. */
	public Object get(String key, boolean asString) {
		Object value = preferences().getAll().get(key);
		return asString && value != null ? String.valueOf(value) : value;
	}

	public void put(String key, String value) {
		preferences().edit().putString(key, value).apply();
	}

	private SharedPreferences preferences() {
		return AppSingleton.getInstance().getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
	}
}
