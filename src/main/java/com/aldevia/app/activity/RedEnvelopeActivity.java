/*
 * Hosts the red-envelope screen. onCreateWidget looks up RedEnvelopWidget in the layout, registers
 * this activity as its host, initialises it and returns it. The back arrow closes the activity.
 */
package com.aldevia.app.activity;

import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.redenvelope.RedEnvelopeHost;
import com.app.redenvelope.RedEnvelopWidget;
import com.app.ui.BaseWidget;
import com.zalbetix.ai.yuanfen.R;

public class RedEnvelopeActivity extends YFBaseActivity implements RedEnvelopeHost {
	private RedEnvelopWidget widget;

	@Override
	protected BaseWidget onCreateWidget() {
		widget = (RedEnvelopWidget) findViewById(R.id.widget_redenvelope);
		widget.setWidgetView(this);
		widget.initWidget();
		return widget;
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

}
