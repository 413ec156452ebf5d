/*
 * Sets up every screen the same way. Its layout is looked up by a name built from the class, then
 * the subclass hooks build the widget, bind view actions and finish setup, in that order. onResume
 * registers the screen as the controller's current activity. goTo and getParam pass a screen's
 * input through the one extra.
 */
package com.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Locale;

import com.app.activity.persenter.Presenter;
import com.app.controller.ControllerFactory;
import com.app.ui.BaseWidget;
import com.app.ui.CustomToast;
import com.app.ui.WidgetView;
import com.zalbetix.ai.yuanfen.R;

/**
 * Base of the app's screens. Its content is the layout named after the class
 * (RedEnvelopeFillActivity: activity_red_envelope_fill) when there is one; the title bar in it
 * (layout_title) shows the title and the left and right actions. The input of a screen is its
 * Serializable extra "param".
 */
public abstract class YFBaseActivity extends Activity implements WidgetView {

	private BaseWidget widget;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// UserMainActivity becomes UserMain, then User_Main, then user_main, so the lookup is
		// activity_user_main; replace drops every occurrence of Activity, not only the suffix.
		String name = getClass().getSimpleName().replace("Activity", "")
				.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(Locale.US);
		int layout = getResources().getIdentifier("activity_" + name, "layout", getPackageName());
		// getIdentifier gives 0 when no such layout exists; the screen then has no content view,
		// and the title lookups find nothing.
		if (layout != 0) {
			setContentView(layout);
		}
		// The hooks run after setContentView, so they can look up views of the layout;
		// onKeyDownWidget later forwards keys to the widget kept here.
		widget = onCreateWidget();
		addViewAction();
		onAfterCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// AppControllerImpl.startUpdate shows its dialog over the activity registered here, so the
		// screen resumed most recently receives it.
		ControllerFactory.getAppController().setCurrentActivity(this);
	}

	protected BaseWidget onCreateWidget() {
		return null;
	}

	protected void addViewAction() {
	}

	protected void onAfterCreate(Bundle savedInstanceState) {
	}

	protected Presenter getPresenter() {
		return null;
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		TextView titleText = (TextView) findViewById(R.id.txt_top_center);
		if (titleText != null) {
			titleText.setText(title);
		}
	}

	protected void setLeftPic(int res, View.OnClickListener listener) {
		((ImageView) showTitleView(R.id.img_top_left, listener)).setImageResource(res);
	}

	protected void setLeftText(int res, View.OnClickListener listener) {
		((TextView) showTitleView(R.id.txt_top_left, listener)).setText(res);
	}

	protected void showRightRefresh(View.OnClickListener listener) {
		showTitleView(R.id.txt_top_right, listener);
	}

	/**
	 * Makes the view clickable and visible, and returns it so the caller can set its picture or
	 * text.
	 */
	private View showTitleView(int id, View.OnClickListener listener) {
		View view = findViewById(id);
		view.setOnClickListener(listener);
		view.setVisibility(View.VISIBLE);
		return view;
	}

	public void showToast(int text) {
		showToast(getString(text));
	}

	public void showToast(String text) {
		CustomToast.Instance().showToastBottom(this, text);
	}

	public void goTo(Class<? extends Activity> activity, Serializable param) {
		startActivity(new Intent(this, activity).putExtra("param", param));
	}

	public Serializable getParam() {
		return getIntent().getSerializableExtra("param");
	}

	/**
	 * The back key goes to the screen's widget first; false when nothing took it.
	 */
	public boolean onKeyDownWidget(int keyCode, KeyEvent event) {
		return widget != null && widget.onKeyDown(keyCode, event);
	}

	@Override
	public void netUnable() {
	}

	@Override
	public void netUnablePrompt() {
	}

	@Override
	public void startRequestData() {
	}

	@Override
	public void requestDataFinish() {
	}

	@Override
	public void requestDataFail(String error) {
		// HttpHelper reports a request that got no answer with an empty reason, so that case and
		// null fall back to the generic failure text.
		if (TextUtils.isEmpty(error)) {
			showToast(R.string.error_request_fail);
		} else {
			showToast(error);
		}
	}
}
