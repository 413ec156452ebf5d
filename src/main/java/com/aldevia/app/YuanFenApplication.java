/*
 * Sets up AppSingleton with the application context and launcher icon before any screen or request
 * needs them.
 */
package com.aldevia.app;

import android.app.Application;

import com.app.model.AppSingleton;
import com.zalbetix.ai.yuanfen.R;

public class YuanFenApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppSingleton.getInstance().init(this, R.drawable.ic_launcher);
	}
}
