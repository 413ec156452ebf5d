/*
 * Base presenter that gives subclasses the shared app controller from ControllerFactory.
 */
package com.app.activity.persenter;

import com.app.controller.ControllerFactory;
import com.app.controller.IAppController;

public class Presenter {

	public IAppController getAppContext() {
		return ControllerFactory.getAppController();
	}
}
