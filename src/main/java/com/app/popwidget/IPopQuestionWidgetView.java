/*
 * Callbacks the greet request's outcome reaches: a failure, a repeat greeting, or a first one.
 */
package com.app.popwidget;

import com.app.ui.WidgetView;

public interface IPopQuestionWidgetView extends WidgetView {

	void greetFail(String err);

	void greetSuccess(String msg);

	void greetFirst(String msg);
}
