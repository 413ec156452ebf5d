package com.app.ui;

/**
 * What every widget's view and every host answers: the state of its requests.
 */
public interface WidgetView {

	void netUnable();

	void netUnablePrompt();

	void startRequestData();

	void requestDataFinish();

	void requestDataFail(String error);
}
