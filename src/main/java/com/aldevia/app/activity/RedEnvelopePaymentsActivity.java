/*
 * Hosts the payment-type screen, titled 选择支付方式 (choose payment method). It binds
 * RedEnvelopePayTypeWidget with itself as host and closes on the back arrow.
 */
package com.aldevia.app.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.redenvelope.paytype.RedEnvelopePayTypeHost;
import com.app.redenvelope.paytype.RedEnvelopePayTypeWidget;
import com.app.ui.BaseWidget;
import com.zalbetix.ai.yuanfen.R;

public class RedEnvelopePaymentsActivity extends YFBaseActivity implements
		RedEnvelopePayTypeHost {
	private RedEnvelopePayTypeWidget widget;

	@Override
	protected BaseWidget onCreateWidget() {
		widget = (RedEnvelopePayTypeWidget) findViewById(R.id.widget_redenvelope_pay);
		widget.setWidgetView(this);
		widget.initWidget();
		return widget;
	}

	@Override
	protected void onAfterCreate(Bundle savedInstanceState) {
		super.onAfterCreate(savedInstanceState);
		setTitle("选择支付方式");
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
	public void requestDataFail(String error) {
		super.requestDataFail(error);
		// The widget forwards request failures here, so the error text reaches the user as a toast
		// after the base class has handled it.
		showToast(error);
	}

}
