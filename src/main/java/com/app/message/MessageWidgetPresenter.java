/*
 * Runs the message list's requests and hands the answers back to the widget and its view; failures
 * reach the view's requestDataFail through Answer, except failed greetings.
 */
package com.app.message;

import com.app.activity.presenter.ActivityPresenter;
import com.app.controller.HttpHelper;
import com.app.message.users.IMessageWidgetView;
import com.app.model.form.UidForm;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.UserListP;

public class MessageWidgetPresenter extends ActivityPresenter {

	private final MessageWidget widget;
	private final IMessageWidgetView view;

	public MessageWidgetPresenter(MessageWidget widget, IMessageWidgetView view) {
		super(view);
		this.widget = widget;
		this.view = view;
	}

	/** A page of the users who wrote, or of the followers. */
	public void load(boolean followers, final int page) {
		// Page 2 of the followers requests /api/followers?page=2.
		String list = followers ? "/api/followers" : "/api/messages";
		HttpHelper.get(list + "?page=" + page, UserListP.class, new Answer<UserListP>() {
			@Override
			public void onSuccess(UserListP users) {
				// The page is captured from the call, so the widget knows whether to replace its
				// rows or append to them.
				widget.showUsers(page, users);
			}
		});
	}

	/** Marks every message read; the list and the main screen's badge follow. */
	public void ignore() {
		// A null body is sent as {}.
		HttpHelper.post("/api/messages/read", null, String.class, new Answer<String>() {
			@Override
			public void onSuccess(String answer) {
				getAppContext().setUnReadMessageCount(0);
				// Reloads page 1 of the current mode so the rows show the new unread counts.
				widget.refresh();
			}
		});
	}

	public void greet(UidForm form) {
		HttpHelper.post("/api/greet", form, GreetP.class, new Answer<GreetP>() {
			@Override
			public void onSuccess(GreetP greet) {
				view.greetSuccess(greet.getMessage());
			}

			// Overrides Answer's failure handling, so a refused greeting goes to greetFail instead
			// of requestDataFail.
			@Override
			public void onFail(String reason) {
				view.greetFail(reason);
			}
		});
	}
}
