/*
 * Shows a user's question as nickname and content joined by a full-width colon, and on the greet
 * button sends a greet to that user through a lazily made PopQuestionPresenter, then hides itself.
 * The host must call setWidgetView before initWidget, because getPresenter hands the stored view
 * to the new presenter. showQuestion must run before any click, because onClick reads the kept
 * question.
 */
package com.app.popwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.app.activity.presenter.ActivityPresenter;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.ui.BaseWidget;
import com.app.ui.WidgetView;
import com.zalbetix.ai.yuanfen.R;

/**
 * A question someone asks; its button greets the asker.
 */
public class PopQuestionWidget extends BaseWidget implements View.OnClickListener {

	private IPopQuestionWidgetView view;
	private PopQuestionPresenter presenter;
	private TextView questionText;
	private NotifiesItemB question;

	public PopQuestionWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initViews() {
		setContentLayout(R.layout.widget_pop_question);
		questionText = (TextView) findViewById(R.id.txt_question);
	}

	@Override
	protected void bindListeners() {
		findViewById(R.id.btn_greet).setOnClickListener(this);
	}

	@Override
	public void setWidgetView(WidgetView iview) {
		view = (IPopQuestionWidgetView) iview;
	}

	@Override
	public ActivityPresenter getPresenter() {
		if (presenter == null) {
			presenter = new PopQuestionPresenter(view);
		}
		return presenter;
	}

	public void showQuestion(NotifiesItemB notify) {
		question = notify;
		questionText.setText(notify.getNickname() + "：" + notify.getContent());
		setVisibility(View.VISIBLE);
	}

	public void goneQuestionWidget() {
		setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// presenter exists here only because initWidget called getPresenter; the greet's answer
		// arrives later, after the widget has already gone.
		presenter.greet(question.getUid());
		goneQuestionWidget();
	}
}
