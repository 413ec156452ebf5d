/*
 * Hosts the screen for sending a red envelope, titled 发红包 (send red envelope). It wires
 * RedEnvelopeFillWidget to itself as host and closes on the back arrow. It also answers two widget
 * requests: opening the payment-type screen and returning the launch parameter as a UidForm.
 */
package com.aldevia.app.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.model.form.UidForm;
import com.app.redenvelope.fill.RedEnvelopeFillHost;
import com.app.redenvelope.fill.RedEnvelopeFillWidget;
import com.app.ui.BaseWidget;
import com.zalbetix.ai.yuanfen.R;

public class RedEnvelopeFillActivity extends YFBaseActivity implements
		RedEnvelopeFillHost {
	private RedEnvelopeFillWidget widget;

	@Override
	protected BaseWidget onCreateWidget() {
		widget = (RedEnvelopeFillWidget) findViewById(R.id.widget_redenvelope_fill);
		widget.setWidgetView(this);
        widget.initWidget();
		return widget;
	}

	@Override
	public void goRedEnvelopePayAct() {
		goTo(RedEnvelopePaymentsActivity.class, null);

	}

	@Override
	protected void onAfterCreate(Bundle savedInstanceState) {
		super.onAfterCreate(savedInstanceState);
		setTitle("发红包");
	}

	@Override
	protected void addViewAction() {
		super.addViewAction();
		setLeftPic(R.drawable.back_arrow, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	@Override
	public UidForm getUidForm() {
		// The cast assumes the caller passed a UidForm as the activity parameter; any other
		// non-null type throws ClassCastException.
		return (UidForm) getParam();
	}
}
