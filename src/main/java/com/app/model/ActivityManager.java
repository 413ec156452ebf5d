/*
 * Collects activities through addActivity so that exit can finish them all at once.
 */
package com.app.model;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that leave together when the app exits.
 */
public class ActivityManager {

	private static ActivityManager instance;

	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void finishAll() {
		for (Activity activity : activities) {
			activity.finish();
		}
		// Emptied after finishing, so a second finishAll does not finish the same activities
		// again.
		activities.clear();
	}
}
