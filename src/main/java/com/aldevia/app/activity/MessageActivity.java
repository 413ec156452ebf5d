package com.aldevia.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.activity.YFBaseActivity;
import com.app.activity.persenter.Presenter;
import com.app.message.MessageWidget;
import com.app.message.users.IMessageWidgetView;
import com.app.model.ActivityManager;
import com.app.ui.BaseWidget;
import com.zalbetix.ai.yuanfen.R;

public class MessageActivity extends YFBaseActivity implements IMessageWidgetView,View.OnClickListener {
	
	private MessageWidget messageWidget = null;
	private Button btn_msg_left;
	private Button btn_follow_right;
	
	@Override
	protected void onAfterCreate(Bundle savedInstanceState) {
		super.onAfterCreate(savedInstanceState);
		setTitle(R.string.tab_message);
		
		ActivityManager.getInstance().addActivity(this);
		btn_msg_left = (Button) findViewById(R.id.btn_msg_left);
		btn_follow_right = (Button) findViewById(R.id.btn_follow_right);
		btn_follow_right.setOnClickListener(this);
		btn_msg_left.setOnClickListener(this);
		
	}
	
	@Override
	protected BaseWidget onCreateWidget() {
		messageWidget = (MessageWidget)findViewById(R.id.widget_message);
		messageWidget.setWidgetView(this);
		messageWidget.initWidget();
		return messageWidget;
	}

	@Override
	protected Presenter getPresenter() {
		return null;
	}

	@Override
	public void alreadyLast() {
		showToast(R.string.message_last);
	}

	@Override
	public void greetFail(String err) {
		showToast(err);
	}

	@Override
	public void greetSuccess(String msg) {
		showToast(msg);
	}
	
	@Override
	protected void addViewAction() {
		super.addViewAction();
		showRightRefresh(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				messageWidget.refresh();
			}
		});
	}
	
	@Override
	public void showIgnore() {
		setLeftText(R.string.message_ignore, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				messageWidget.ignoreMessage();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_msg_left){
			messageWidget.messageUsers();
			btn_msg_left.setBackgroundResource(R.drawable.shape_msg_pressed);
			btn_msg_left.setTextColor(getResources().getColor(com.app.shake.R.color.mainColor));
			btn_follow_right.setBackgroundResource(R.drawable.shape_follow_normal);
			btn_follow_right.setTextColor(getResources().getColor(com.yuanfen.user.R.color.white));
		}else if (v.getId() == R.id.btn_follow_right) {
			messageWidget.followers();
			btn_msg_left.setBackgroundResource(R.drawable.shape_msg_normal);
			btn_msg_left.setTextColor(getResources().getColor(com.yuanfen.user.R.color.white));
			btn_follow_right.setBackgroundResource(R.drawable.shape_follow_pressed);
			btn_follow_right.setTextColor(getResources().getColor(com.app.shake.R.color.mainColor));
		}
	}
	
	
}
