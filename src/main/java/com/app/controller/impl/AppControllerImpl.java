/*
 * Implements the app-wide controller. It keeps the resumed activity and the unread count in
 * memory, publishes tab and profile changes as local broadcasts, and checks the server for a newer
 * version. startUpdate needs some screen to have been resumed first, because its dialog is shown
 * over currentActivity.
 */
package com.app.controller.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;

import com.app.controller.FunctionRouter;
import com.app.controller.HttpHelper;
import com.app.controller.IAppController;
import com.app.model.ActivityManager;
import com.app.model.AppSingleton;
import com.app.model.protocol.VersionP;
import com.zalbetix.ai.yuanfen.R;

public class AppControllerImpl implements IAppController {

	public static final String TAB_CHANGE_ACTION = "com.zalbetix.ai.yuanfen.action.TAB_CHANGE";
	public static final String REFRESH_USER_DETAIL_ACTION = "com.zalbetix.ai.yuanfen.action.REFRESH_USER_DETAIL";

	private final FunctionRouter functionRouter = new FunctionRouter();
	/**
	 * Set by YFBaseActivity.onResume; startUpdate reads it when the server answers, not when the
	 * update check is called.
	 */
	private Activity currentActivity;
	private int unReadMessageCount;

	@Override
	public void setStartProcess(Object process) {
	}

	@Override
	public void startUpdate() {
		HttpHelper.get("/api/version", VersionP.class, new HttpHelper.Callback<VersionP>() {
			@Override
			public void onSuccess(VersionP version) {
				Context context = AppSingleton.getInstance().getContext();
				int installed;
				try {
					// The installed versionCode; if the package can't be found, no dialog is
					// shown.
					installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				} catch (PackageManager.NameNotFoundException e) {
					return;
				}
				Activity activity = currentActivity;
				// A server code of 13 against an installed 12 shows the dialog; 12 against 12, or
				// no resumed screen, ends here.
				if (version.getVersion_code() <= installed || activity == null) {
					return;
				}
				// a tab's screen shows its dialogs through the main screen
				while (activity.getParent() != null) {
					activity = activity.getParent();
				}
				// A relative url from the server is resolved against server_url; this absolute
				// form is both shown as the message and opened.
				final String url = HttpHelper.url(version.getUrl());
				new AlertDialog.Builder(activity).setTitle(R.string.update_found).setMessage(url)
						.setPositiveButton(R.string.update_download, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								functionRouter.openWebView(url);
							}
						}).show();
			}
		});
	}

	@Override
	public String getTabChangeAction() {
		return TAB_CHANGE_ACTION;
	}

	@Override
	public void sendRefreshUserDetailBroadcast() {
		sendBroadcast(new Intent(REFRESH_USER_DETAIL_ACTION));
	}

	@Override
	public Activity getCurrentActivity() {
		return currentActivity;
	}

	@Override
	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	@Override
	public int getUnReadMessageCount() {
		return unReadMessageCount;
	}

	@Override
	public void setUnReadMessageCount(int count) {
		unReadMessageCount = count;
		// Every call is broadcast, even one with an unchanged value, with the count under
		// readMessageCount on the tab change action.
		sendBroadcast(new Intent(TAB_CHANGE_ACTION).putExtra("readMessageCount", count));
	}

	@Override
	public FunctionRouter getFunctionRouter() {
		return functionRouter;
	}

	@Override
	public void exit() {
		ActivityManager.getInstance().finishAll();
	}

	private void sendBroadcast(Intent intent) {
		// LocalBroadcastManager delivers only to receivers registered in this process.
		LocalBroadcastManager.getInstance(AppSingleton.getInstance().getContext()).sendBroadcast(intent);
	}
}
