/*
 * Keeps the last notify it was given, and on a tap routes by the notify's type string to one of
 * four host calls. start must come before a tap, since it stores the host and registers the
 * listener, and setRollItem must have run so that rollItem is set.
 */
package com.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.app.model.form.UidForm;
import com.app.model.protocol.bean.NotifiesItemB;

/**
 * The roll tip: shows a notify; a tap opens what it is about and hides the tip.
 */
public class RollWidget extends TextView implements View.OnClickListener {

	private IRollWidgetView view;
	private NotifiesItemB rollItem;

	public RollWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void start(IRollWidgetView view) {
		this.view = view;
		setOnClickListener(this);
	}

	public void setRollItem(NotifiesItemB notify) {
		rollItem = notify;
		setText(notify.getContent());
		setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Comparing from the literal means a null type matches nothing; an unknown type only hides
		// the tip.
		String type = rollItem.getType();
		if ("message".equals(type)) {
			view.toMessage();
		} else if ("user".equals(type)) {
			view.toUserDetail(new UidForm(rollItem.getUid()));
		} else if ("chat".equals(type)) {
			view.toChat(new UidForm(rollItem.getUid()));
		} else if ("url".equals(type)) {
			view.toLoveShow(rollItem.getUrl());
		}
		setVisibility(View.GONE);
	}
}
