/*
 * Drives the main tabbed screen against the test server, whose data is reset before each test. It
 * covers tab colours and icons, the unread badge, back to exit, notify routing with greeting, and
 * the update dialog. start registers a local-broadcast recorder before building the activity, so
 * broadcasts sent during start-up are caught.
 */
package com.aldevia.app.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.aldevia.app.ServerTest;
import com.app.config.SettingsStore;
import com.app.controller.ControllerFactory;
import com.app.controller.impl.AppControllerImpl;
import com.google.gson.JsonParser;
import com.zalbetix.ai.yuanfen.R;

import stub.StubServer;

public class MainActivityTest extends ServerTest {

	private final List<String> broadcasts = new ArrayList<>();
	private MainActivity main;

	/** Starts the app, until the first notifies have come. */
	private void start() throws Exception {
		IntentFilter filter = new IntentFilter(AppControllerImpl.REFRESH_USER_DETAIL_ACTION);
		filter.addAction("RING_ANIM");
		filter.addAction("STOP_ANIM");
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				broadcasts.add(intent.getAction());
			}
		}, filter);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The roll tip showing is the sign that the first notifies have arrived.
		waitFor(() -> main.findViewById(R.id.roll_widget).isShown());
	}

	private void broadcast(Intent intent) {
		LocalBroadcastManager.getInstance(main).sendBroadcast(intent);
		// LocalBroadcastManager delivers on the main looper, so idling runs the receivers before
		// the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View tab(int index, int id) {
		return main.getTabWidget().getChildAt(index).findViewById(id);
	}

	private static String customToast() {
		// A custom-view toast has no text of its own for ShadowToast to report, so the message is
		// read from the layout's TextView.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast_message)).getText().toString();
	}

	@Test
	public void tabsFollowTheSelection() throws Exception {
		start();
		// The selected tab's title takes mainColor. Switching to tab 4 moves that colour there,
		// gives tab 4 its selector icon and tab 0 its plain one, and hides the roll tip; once
		// queued work runs, the user-detail refresh has been broadcast.
		int mainColor = main.getResources().getColor(R.color.mainColor);
		assertEquals(mainColor, ((TextView) tab(0, R.id.txt_tabTitle)).getCurrentTextColor());
		main.getTabHost().setCurrentTab(4);
		assertEquals(mainColor, ((TextView) tab(4, R.id.txt_tabTitle)).getCurrentTextColor());
		assertEquals(R.drawable.tab_woo_selector, shadowOf(((ImageView) tab(4, R.id.img_tabIcon)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.tab_yuanfen, shadowOf(((ImageView) tab(0, R.id.img_tabIcon)).getDrawable()).getCreatedFromResId());
		assertFalse(main.findViewById(R.id.roll_widget).isShown());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(broadcasts.contains(AppControllerImpl.REFRESH_USER_DETAIL_ACTION));
	}

	@Test
	public void badgeShowsTheUnreadCount() throws Exception {
		start();
		TextView badge = (TextView) tab(2, R.id.txt_msgCount);
		// The server data gives 6 unread, on the small background. Each pair is the count set and
		// the text shown: 10 shows "10" and 150 is capped at "99", both on the large background.
		assertEquals("6", badge.getText().toString());
		assertEquals(R.drawable.msg_badge_bg, shadowOf(badge.getBackground()).getCreatedFromResId());
		for (int[] count : new int[][] {{10, 10}, {150, 99}}) {
			ControllerFactory.getAppController().setUnReadMessageCount(count[0]);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(String.valueOf(count[1]), badge.getText().toString());
			assertEquals(R.drawable.msg_badge_bg_large, shadowOf(badge.getBackground()).getCreatedFromResId());
		}
		// With nothing unread, a tab-change broadcast for index 2 both hides the badge and selects
		// that tab.
		ControllerFactory.getAppController().setUnReadMessageCount(0);
		broadcast(new Intent(AppControllerImpl.TAB_CHANGE_ACTION).putExtra("tabIndex", 2));
		assertEquals(View.GONE, badge.getVisibility());
		assertEquals(2, main.getTabHost().getCurrentTab());
	}

	@Test
	public void secondBackExits() throws Exception {
		start();
		// The first back only shows the exit prompt; the second finishes the activity.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void notifiesShowAndRoute() throws Exception {
		start();
		TextView roll = (TextView) main.findViewById(R.id.roll_widget);
		// The first notify opens the web page for user 1004, and the question widget shows the
		// question's nickname and content.
		roll.performClick();
		assertEquals("http://localhost:8090/m/users/1004", shadowOf(main.getApplication()).getNextStartedActivity().getDataString());
		assertEquals("晓晴：你喜欢旅行吗？", ((TextView) main.findViewById(R.id.txt_question)).getText().toString());
		main.findViewById(R.id.btn_greet).performClick();
		// The greet answer comes back asynchronously; a first greeting shows its message in the
		// custom toast and sends RING_ANIM.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("已向晓晴打招呼，这是你们的第一次招呼", customToast());
		assertTrue(broadcasts.contains("RING_ANIM"));
		// Advancing the main clock 5 s brings the tip back with the next notify. Tapping it
		// selects tab 2, and after SHOW_RING the tip is still visible and STOP_ANIM has been
		// received.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		waitFor(roll::isShown);
		roll.performClick();
		assertEquals(2, main.getTabHost().getCurrentTab());
		broadcast(new Intent("SHOW_RING"));
		assertTrue(roll.isShown() && broadcasts.contains("STOP_ANIM"));
	}

	@Test
	public void greetOfAnUnknownUserFails() throws Exception {
		start();
		// Appends a question notify from uid 9, whom the server does not know; after 5 s on the
		// main clock it reaches the question widget.
		StubServer.data.getAsJsonArray("notifies").add(JsonParser.parseString("{\"type\": \"question\", \"uid\": \"9\", \"nickname\": \"路人\"}"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		waitFor(() -> ((TextView) main.findViewById(R.id.txt_question)).getText().toString().startsWith("路人"));
		main.findViewById(R.id.btn_greet).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		// The failed greet's reason appears through the same custom toast layout.
		assertEquals("该用户不存在", customToast());
	}

	@Test
	public void startUpOffersTheUpdateAndKeepsTheAd() throws Exception {
		start();
		// The update dialog appears asynchronously after start. Its message is the download URL,
		// and its positive button opens that URL; the splash ad entry kept in settings holds the
		// ad path.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("http://localhost:8090/m/download", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://localhost:8090/m/download", shadowOf(main.getApplication()).getNextStartedActivity().getDataString());
		assertTrue(((String) SettingsStore.getInstance().get("splash ad key", true)).contains("/m/ads/1"));
	}
}
