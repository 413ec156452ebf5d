package com.app.controller;

import android.app.Activity;

/**
 * What the screens ask of the app as a whole.
 */
public interface IAppController {

	void setStartProcess(Object process);

	/** Tells the user of a newer version than the installed one, with its download address. */
	void startUpdate();

	/** Local broadcast: "tabIndex" switches the main screen's tab, "readMessageCount" updates its badge. */
	String getTabChangeAction();

	void sendRefreshUserDetailBroadcast();

	Activity getCurrentActivity();

	void setCurrentActivity(Activity activity);

	int getUnReadMessageCount();

	/** Keeps the count and sends it with the tab change broadcast. */
	void setUnReadMessageCount(int count);

	FunctionRouter getFunctionRouter();

	/** Finishes every activity that ActivityManager holds. */
	void exit();
}
