/*
 * Checks the message list against the test server: paging on scroll, the followers tab with
 * greeting, reload, and marking all read from inside the main screen's tab. Each item is the
 * nickname and content, with the unread count in full-width brackets when the message has one.
 */
package com.aldevia.app.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.aldevia.app.ServerTest;
import com.app.message.MessageWidget;
import com.google.gson.JsonParser;
import com.zalbetix.ai.yuanfen.R;

import stub.StubServer;

public class MessageActivityTest extends ServerTest {

	private ListView list;

	/**
	 * The first page holds three messages, so reaching that count means the load has finished.
	 */
	private MessageActivity open() throws Exception {
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
		list = (ListView) messages.findViewById(R.id.list_message);
		waitFor(() -> list.getCount() == 3);
		return messages;
	}

	private void scrollToEnd(MessageActivity messages) {
		// populateItems lays out the list's children so its visible positions are real; the idle
		// scroll state then reaches the widget as if a scroll had stopped at the end.
		shadowOf(list).populateItems();
		((MessageWidget) messages.findViewById(R.id.widget_message)).onScrollStateChanged(list,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void messagesLoadByPages() throws Exception {
		MessageActivity messages = open();
		assertEquals("小雨：你好呀（2）", list.getItemAtPosition(0));
		scrollToEnd(messages);
		// The second page adds one item; a further scroll finds no more and only shows the
		// last-page toast.
		waitFor(() -> list.getCount() == 4);
		scrollToEnd(messages);
		assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
		shadowOf(list).performItemClick(1);
		assertEquals("http://localhost:8090/m/chats/1002",
				shadowOf(messages.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void followersAreGreeted() throws Exception {
		MessageActivity messages = open();
		messages.findViewById(R.id.btn_follow_right).performClick();
		// The follow tab lists two followers and its button takes the pressed background. Tapping
		// a follower greets them, and the left button returns to the three messages.
		waitFor(() -> list.getCount() == 2);
		assertEquals("安琪：关注了你", list.getItemAtPosition(0));
		assertEquals(R.drawable.shape_follow_pressed,
				shadowOf(messages.findViewById(R.id.btn_follow_right).getBackground()).getCreatedFromResId());
		shadowOf(list).performItemClick(0);
		waitFor(() -> "已向安琪打招呼".equals(ShadowToast.getTextOfLatestToast()));
		messages.findViewById(R.id.btn_msg_left).performClick();
		waitFor(() -> list.getCount() == 3);
		assertEquals(R.drawable.shape_msg_pressed,
				shadowOf(messages.findViewById(R.id.btn_msg_left).getBackground()).getCreatedFromResId());
	}

	@Test
	public void refreshReloads() throws Exception {
		MessageActivity messages = open();
		// After the server's first message changes, tapping the top-right refresh shows the new
		// content and count.
		StubServer.data.getAsJsonArray("messages").set(0, JsonParser.parseString(
				"{\"uid\": \"1001\", \"nickname\": \"小雨\", \"content\": \"明天见\", \"unread\": 3}"));
		messages.findViewById(R.id.txt_top_right).performClick();
		waitFor(() -> "小雨：明天见（3）".equals(list.getItemAtPosition(0)));
	}

	@Test
	public void ignoreMarksAllRead() throws Exception {
		// Opened inside MainActivity so the badge can be checked. It starts at 6, and ignore
		// empties it and drops the unread suffix from the first item.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView badge = (TextView) main.getTabWidget().getChildAt(2).findViewById(R.id.txt_msgCount);
		waitFor(() -> "6".equals(badge.getText().toString()));
		main.getTabHost().setCurrentTab(2);
		MessageActivity messages = (MessageActivity) main.getCurrentActivity();
		list = (ListView) messages.findViewById(R.id.list_message);
		waitFor(() -> list.getCount() == 3);
		TextView ignore = (TextView) messages.findViewById(R.id.txt_top_left);
		assertEquals("忽略", ignore.getText().toString());
		ignore.performClick();
		waitFor(() -> "小雨：你好呀".equals(list.getItemAtPosition(0)));
		assertEquals("", badge.getText().toString());
	}
}
