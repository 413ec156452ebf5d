/*
 * Screen callbacks for the message list: end of list reached, greeting outcome, and the ignore
 * action.
 */
package com.app.message.users;

import com.app.ui.WidgetView;

public interface IMessageWidgetView extends WidgetView {

	void alreadyLast();

	void greetFail(String err);

	void greetSuccess(String msg);

	void showIgnore();
}
