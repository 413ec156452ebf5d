package com.app.activity.presenter;

import com.app.activity.persenter.Presenter;
import com.app.controller.HttpHelper;
import com.app.ui.WidgetView;

/**
 * Presenter of a widget or screen: its requests answer through an Answer, whose failure ends in
 * the view's requestDataFail.
 */
public class ActivityPresenter extends Presenter {

	private final WidgetView view;

	public ActivityPresenter(WidgetView view) {
		this.view = view;
	}

	public abstract class Answer<T> extends HttpHelper.Callback<T> {
		@Override
		public void onFail(String reason) {
			view.requestDataFail(reason);
		}
	}
}
