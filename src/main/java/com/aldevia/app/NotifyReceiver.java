package com.aldevia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aldevia.app.activity.MainActivity;

/**
 * Opens the app when the lock-screen popup is opened (action package + ".action.notification").
 */
public class NotifyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startActivity(new Intent(context, MainActivity.class).putExtras(intent)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
