/*
 * Base for a LinearLayout that inflates its own layout and drives a presenter. initWidget fixes
 * the order of the set-up steps; subclasses supply the views and the presenter, while listeners
 * and data loading are optional.
 */
package com.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.app.activity.presenter.ActivityPresenter;

/**
 * A part of a screen with its own presenter. The host sets itself with setWidgetView, then calls
 * initWidget.
 */
public abstract class BaseWidget extends LinearLayout {

	public BaseWidget(Context context) {
		super(context);
	}

	public BaseWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Views come first so listeners have targets, and getPresenter creates the presenter before
	 * bindListeners and loadData can use it.
	 */
	public void initWidget() {
		initViews();
		getPresenter();
		bindListeners();
		loadData();
	}

	protected void setContentLayout(int layout) {
		// Attaches the inflated layout as this widget's children.
		LayoutInflater.from(getContext()).inflate(layout, this);
	}

	protected abstract void initViews();

	protected void bindListeners() {
	}

	protected void loadData() {
	}

	public abstract void setWidgetView(WidgetView iview);

	public abstract ActivityPresenter getPresenter();
}
