package com.app.msg;

import android.app.IntentService;
import android.app.KeyguardManager;
import android.content.Intent;

import com.app.activity.ScreenLockPushActivity;
import com.app.model.form.NotificationForm;
import com.google.gson.Gson;

/**
 * Receives a push: the JSON of a NotificationForm as the extra "payload". While the keyguard is
 * locked, the push shows over the lock screen.
 */
public class MsgPushGTService extends IntentService {

	public MsgPushGTService() {
		super("MsgPushGTService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		NotificationForm form = new Gson().fromJson(intent.getStringExtra("payload"), NotificationForm.class);
		KeyguardManager keyguard = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		if (form != null && keyguard.isKeyguardLocked()) {
			startActivity(new Intent(this, ScreenLockPushActivity.class).putExtra("param", form)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
