/*
 * Robolectric tests for the lock-screen push popup. push feeds a JSON payload through the push
 * service with the keyguard set locked or unlocked, and returns whatever activity that started;
 * the tests then build that intent as ScreenLockPushActivity and inspect its views. The first test
 * checks that nothing is started while unlocked, that the text views fill in, that later pushes
 * update the same popup through newIntent, and that screenLockShowing reads false while shown and
 * true after destroy. The other two tests click the popup's views and check that it finishes.
 */
package com.app.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.aldevia.app.YAPushService;
import com.aldevia.app.activity.MainActivity;
import com.app.model.AppSingleton;
import com.app.model.form.NotificationForm;
import com.zalbetix.ai.yuanfen.R;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockPushActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** The intent the push service starts for this push, null when it starts none. */
	private Intent push(String title, boolean locked) {
		// The keyguard state is set before the service handles the intent, because the service
		// decides from it whether to start the popup.
		shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(locked);
		// A null title leaves the title key out of the payload, so a test can check that the popup
		// keeps its earlier title.
		String payload = "{\"subject\": \"greet\", " + (title == null ? "" : "\"title\": \"" + title + "\", ")
				+ "\"description\": \"<b>来打个招呼吧</b>\","
				+ " \"distance\": \"1.2km\", \"age\": 25}";
		Robolectric.buildIntentService(YAPushService.class, new Intent(app, YAPushService.class)
				.putExtra("payload", payload)).create().handleIntent();
		// getNextStartedActivity takes the intent off the queue, so each call sees only what this
		// push started; null means nothing was started.
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Each view's text is followed by a semicolon, so views reading A and B give "A;B;" and one
	 * assertEquals checks several views in order.
	 */
	private static String text(ActivityController<ScreenLockPushActivity> popup, int... ids) {
		String text = "";
		for (int id : ids) {
			text += ((TextView) popup.get().findViewById(id)).getText() + ";";
		}
		return text;
	}

	@Test
	public void pushShowsOverTheLockScreen() {
		assertNull(push("小雨", false));
		ActivityController<ScreenLockPushActivity> popup = Robolectric
				.buildActivity(ScreenLockPushActivity.class, push("小雨", true)).setup();
		// The bold markup is gone from the shown description, and the numeric age 25 is shown with
		// a suffix.
		assertEquals("小雨;来打个招呼吧;1.2km;25岁;缘分;", text(popup, R.id.txt_push_notify_title, R.id.txt_push_notify_desc,
				R.id.tv_popup_user_distance, R.id.tv_popup_user_age, R.id.tv_appname));
		assertFalse(AppSingleton.getInstance().getSettings().screenLockShowing);
		// The next push goes to the live popup through newIntent, so the title must change in
		// place.
		popup.newIntent(push("晓晴", true));
		assertEquals("晓晴;", text(popup, R.id.txt_push_notify_title));
		// With no title in the payload, the earlier title stays and the description is still
		// shown.
		popup.newIntent(push(null, true));
		assertEquals("晓晴;来打个招呼吧;", text(popup, R.id.txt_push_notify_title, R.id.txt_push_notify_desc));
		popup.destroy();
		assertTrue(AppSingleton.getInstance().getSettings().screenLockShowing);
	}

	@Test
	public void openAppOpensTheMainScreen() {
		ScreenLockPushActivity popup = Robolectric.buildActivity(ScreenLockPushActivity.class, push("小雨", true))
				.setup().get();
		((View) popup.findViewById(R.id.txt_push_notify_title).getParent()).performClick();
		// Idling the main looper runs any work the click posted, before the started activity is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent main = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The main screen gets the push as a NotificationForm under the extra param, with the same
		// title.
		assertEquals("小雨", ((NotificationForm) main.getSerializableExtra("param")).getTitle());
		assertTrue(popup.isFinishing());
	}

	@Test
	public void closeClosesThePopup() {
		ScreenLockPushActivity popup = Robolectric.buildActivity(ScreenLockPushActivity.class, push("小雨", true))
				.setup().get();
		popup.findViewById(R.id.img_popup_close).performClick();
		assertTrue(popup.isFinishing());
	}
}
