/*
 * Runs the splash screen, where the presenter decides between showing an ad and scheduling a plain
 * jump. showAd loads the ad image from a URL or a local file, shows the logo and skip button, and
 * starts a SkipCountDown. scheduleJump instead waits 1.5 seconds. Skip, back and the scheduled
 * jump all end in goToMain, which tells the host through onSplashEnd that the splash is over.
 */
package com.app.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.app.activity.base.ActivityPresenter;
import com.app.activity.base.ImageLoader;
import com.app.model.protocol.bean.AdvBaseInfo;
import com.app.ui.BaseWidget;
import com.app.ui.WidgetView;
import com.app.util.AppLog;
import com.app.util.PrefStore;

import java.io.File;

public class SplashWidget extends BaseWidget implements SplashView {

	private SplashPresenter presenter;
	private SplashHost host;
	private SkipCountDown countDown;
	View logoLayout;
	private ImageView adImage;
	private Button skipButton;
	Handler handler = new Handler();

	public SplashWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean adStarted = false;

	@Override
	protected void initViews() {
		setContentLayout(R.layout.widget_splash);
		adImage = (ImageView) findViewById(R.id.img_ad);
		skipButton = (Button) findViewById(R.id.btn_skip);
		logoLayout = findViewById(R.id.layout_logo);
	}

	@Override
	public void setWidgetView(WidgetView iview) {
		host = (SplashHost) iview;
	}

	@Override
	protected void releasePresenter() {
		// Data loading starts from this hook and reads the field directly, so getPresenter must
		// already have created the presenter.
		presenter.loadData();
	}

	@Override
	protected void bindListeners() {
		skipButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				skipSplash();
			}
		});
	}

	@Override
	public ActivityPresenter getPresenter() {
		if (presenter == null)
			presenter = new SplashPresenter(this);
		return presenter;
	}

	@Override
	public void goToMain() {
		host.onSplashEnd();
	}

	@Override
	public void netUnable() {

	}

	@Override
	public void netUnablePrompt() {

	}

	@Override
	public void startRequestData() {

	}

	@Override
	public void requestDataFinish() {

	}

	@Override
	public void requestDataFail(String error) {

	}

	@Override
	public void showAd(final AdvBaseInfo baseInfo) {
		AppLog.log("splashAd", baseInfo.getImage_url());
		System.out.println(baseInfo.getImage_url());
		// Values starting with http are fetched through ImageLoader; anything else is treated as a
		// local file path.
		if (baseInfo.getImage_url().startsWith("http") || baseInfo.getImage_url().startsWith("https")) {
			ImageLoader imageLoader = new ImageLoader(-1);
			imageLoader.loadImage(baseInfo.getImage_url(), adImage);
		} else {
			Uri uri = Uri.fromFile(new File(baseInfo.getImage_url()));
			adImage.setImageURI(uri);
		}

		adImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				presenter.onAdClick(baseInfo);
				skipButton.setVisibility(View.GONE);
				// Tapping the ad hides the skip button and stops the countdown, handing control to
				// the presenter's ad handling.
				countDown.cancel();
			}
		});
		logoLayout.setVisibility(View.VISIBLE);
		// The total time is the ad duration plus one second, ticking every second; for example, a
		// duration of 3 gives 4000 ms.
		countDown = new SkipCountDown(1000 + (baseInfo.getDuration() * 1000),
				1000, skipButton, this);
		skipButton.setVisibility(View.VISIBLE);
		countDown.start();

		PrefStore.getInstance().put("splash ad key", ""); // 用完清空
	}

	@Override
	public void scheduleJump() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				goToMain();
			}
		}, 1500);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		goToMain();
	}

	public void skipSplash() {
		// countDown is null when no ad was shown, for example after scheduleJump.
		if (countDown != null) {
			countDown.cancel();
		}
		goToMain();
	}
}
