/*
 * Shows an incoming notification as a popup over the lock screen, waking the device so the user
 * can open the app or close the popup. onCreate sets the window flags, clears the shared
 * screenLockShowing setting, binds the views and reads a NotificationForm from the "param" extra.
 * fillViews, or bindForm when a later intent arrives, copies the form into the views and builds
 * the broadcast intent that openApp sends. onDestroy sets screenLockShowing back to true, so the
 * flag is false exactly while this popup exists.
 */
package com.app.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.presenter.ImageLoader;
import com.app.model.AppSingleton;
import com.app.model.form.NotificationForm;
import com.app.ui.BaseWidget;
import com.core.res.R;

public class ScreenLockPushActivity extends YFBaseActivity {

	private TextView titleText, descText, ageText, distanceText, appNameText;
	private ImageView closeImage, appIcon;
	private Intent notifyIntent;
	private NotificationForm notifyForm;
	private ImageLoader imageLoader;

	@Override
	protected BaseWidget onCreateWidget() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets the window show above the keyguard, turns the screen on, keeps it on while visible
		// and asks to dismiss the keyguard.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		setContentView(R.layout.activity_screenlock);
		// Cleared here and set back to true in onDestroy.
		AppSingleton.getInstance().getSettings().screenLockShowing = false;
		initViews();
		// notifyIntent is built only when this form is non-null, and openApp sends whatever
		// notifyIntent holds.
		notifyForm = (NotificationForm) getIntent().getExtras().getSerializable(
				"param");
		fillViews();
	}

	private void initViews() {
		// 装载信息
		titleText = (TextView) findViewById(R.id.txt_push_notify_title);
		descText = (TextView) findViewById(R.id.txt_push_notify_desc);
		ageText = (TextView) findViewById(R.id.tv_popup_user_age);
		distanceText = (TextView) findViewById(R.id.tv_popup_user_distance);
		appNameText = (TextView) findViewById(R.id.tv_appname);
		appIcon = (ImageView) findViewById(R.id.img_app_icon);
		closeImage = (ImageView) findViewById(R.id.img_popup_close);
		imageLoader = new ImageLoader(R.drawable.avatar_default);
		appIcon.setImageResource(AppSingleton.getInstance().getSettings().appIconRes);
		// The label comes from the package's ApplicationInfo through getAppName, not from the
		// form.
		appNameText.setText(getAppName());
	}

	/**
	 * Distance and age views are made visible only when the form has those values; otherwise they
	 * keep the layout's visibility.
	 */
	private void fillViews() {
		if(notifyForm!=null){
			if (notifyForm.getSubject() != null) {
				titleText.setText(notifyForm.getTitle());
			}
			if (notifyForm.getDescription() != null) {
				descText.setText(Html.fromHtml(notifyForm.getDescription()));
			}
			if (notifyForm.getDistance() != null) {
				distanceText.setText(notifyForm.getDistance());
				distanceText.setVisibility(View.VISIBLE);
			}
			// An age of zero or below leaves the age view untouched; a positive age gets a fixed
			// suffix.
			if (notifyForm.getAge()>0) {
				ageText.setText(String.valueOf(notifyForm.getAge()) + "岁");
				ageText.setVisibility(View.VISIBLE);
			}
			// The action is the package name plus ".action.notification", and the form travels
			// under the same "param" key it arrived with.
			notifyIntent = new Intent(getPackageName() + ".action.notification");
			Bundle bundle=new Bundle();
			bundle.putSerializable("param", notifyForm);
			notifyIntent.putExtras(bundle);
		}
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced only when the new one has extras; the form is then reread
        // from whichever intent is current.
        if (intent.getExtras() != null) {
            setIntent(intent);
        }
		notifyForm = (NotificationForm) getIntent().getExtras().getSerializable(
				"param");
        bindForm(notifyForm);
    }
	
	/**
	 * Rebinds an already visible popup. Fields missing from the new form keep the previous form's
	 * text and visibility, and a null form keeps the previous notifyIntent.
	 */
	private void bindForm(NotificationForm notifyForm){
		if(notifyForm==null){
			return ;
		}
		// Unlike fillViews, the title is rendered through Html.fromHtml here.
		if (notifyForm.getTitle() != null) {
			titleText.setText(Html.fromHtml(notifyForm.getTitle()));
		}
		if (notifyForm.getDescription() != null) {
			descText.setText(Html.fromHtml(notifyForm.getDescription()));
		}
		if (notifyForm.getDistance() != null) {
			distanceText.setText(notifyForm.getDistance());
			distanceText.setVisibility(View.VISIBLE);
		}
		if (notifyForm.getAge()>0) {
			ageText.setText(String.valueOf(notifyForm.getAge()) + "岁");
			ageText.setVisibility(View.VISIBLE);
		}

		notifyIntent = new Intent(getPackageName() + ".action.notification");
		Bundle bundle=new Bundle();
		bundle.putSerializable("param", notifyForm);
		notifyIntent.putExtras(bundle);
	}

	/**
	 * Broadcasts the intent prepared from the current form, then closes the popup.
	 */
	public void openApp(View v) {
		sendBroadcast(notifyIntent);
		finish();
	}

	public void closePopup(View v) {
		finish();
	}

	public String getAppName() {
		PackageManager pm = null;
		ApplicationInfo appInfo = null;
		try {
			pm = getApplicationContext().getPackageManager();
			// Flags 0 requests the plain ApplicationInfo; its label is then resolved by
			// PackageManager.
			appInfo = pm.getApplicationInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return (String) pm.getApplicationLabel(appInfo);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppSingleton.getInstance().getSettings().screenLockShowing = true;
	}
}
