/*
 * Robolectric tests for the pay result screen. open stores a pay app id in SettingsStore and then
 * builds the activity from the given intent. The intent's int extra result sets the outcome: 0
 * shows success and finishes the activity, while a missing extra shows failure and leaves it open.
 */
package com.zalbetix.ai.yuanfen.wxapi;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.app.config.SettingsStore;
import com.zalbetix.ai.yuanfen.R;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

	private WXPayEntryActivity open(Intent result) {
		SettingsStore.getInstance().put("weixin pay appid", "wx-test");
		return Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get();
	}

	@Test
	public void paidResultShowsSuccessAndCloses() {
		Intent paid = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtra("result", 0);
		WXPayEntryActivity activity = open(paid);
		assertEquals("支付成功", ((TextView) activity.findViewById(R.id.tv_pay_result)).getText().toString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noResultShowsFailureAndStays() {
		// With no result extra the response code becomes -1, which the screen reports as a
		// failure.
		WXPayEntryActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class));
		assertEquals("支付失败", ((TextView) activity.findViewById(R.id.tv_pay_result)).getText().toString());
		assertFalse(activity.isFinishing());
	}
}
