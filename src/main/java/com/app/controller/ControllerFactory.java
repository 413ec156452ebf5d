/*
 * Creates the single AppControllerImpl on first request and returns that same instance afterwards.
 */
package com.app.controller;

import com.app.controller.impl.AppControllerImpl;

public class ControllerFactory {

	private static IAppController appController;

	public static IAppController getAppController() {
		if (appController == null) {
			appController = new AppControllerImpl();
		}
		return appController;
	}
}
