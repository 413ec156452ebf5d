/*
 * Posts a greet for a user id and passes the server's answer to the widget view. A first greeting
 * and a repeat one go to separate callbacks, both with the server's message, and a failure passes
 * its reason on.
 */
package com.app.popwidget;

import com.app.activity.presenter.ActivityPresenter;
import com.app.controller.HttpHelper;
import com.app.model.form.UidForm;
import com.app.model.protocol.GreetP;

public class PopQuestionPresenter extends ActivityPresenter {

	private final IPopQuestionWidgetView view;

	public PopQuestionPresenter(IPopQuestionWidgetView view) {
		super(view);
		this.view = view;
	}

	public void greet(String uid) {
		HttpHelper.post("/api/greet", new UidForm(uid), GreetP.class, new Answer<GreetP>() {
			@Override
			public void onSuccess(GreetP greet) {
				if (greet.isFirst()) {
					view.greetFirst(greet.getMessage());
				} else {
					view.greetSuccess(greet.getMessage());
				}
			}

			@Override
			public void onFail(String reason) {
				view.greetFail(reason);
			}
		});
	}
}
