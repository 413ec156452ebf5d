/*
 * Walks the envelope screens against the test server: the fill screen's amount rules, the pay
 * screen's wallet and failing paths, and a received envelope. Screens get their argument in the
 * "param" extra. pay goes through a real fill, so the pay screen starts from the intent that the
 * fill screen launched.
 */
package com.aldevia.app.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.aldevia.app.ServerTest;
import com.app.model.form.UidForm;
import com.zalbetix.ai.yuanfen.R;

import stub.StubServer;

public class RedEnvelopeTest extends ServerTest {

	private static <T extends Activity> T open(Class<T> screen, Serializable param) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("param", param);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String tip() {
		// Limit warnings appear as a popup window whose content view is a TextView.
		return ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getText().toString();
	}

	private static RedEnvelopeFillActivity fill(String amount) throws Exception {
		RedEnvelopeFillActivity fill = open(RedEnvelopeFillActivity.class, new UidForm("1001"));
		// The fill tip stays empty until the server's limits arrive, so it marks the loading as
		// done.
		waitFor(() -> !text(fill, R.id.tv_redenvelope_filltip).isEmpty());
		((EditText) fill.findViewById(R.id.et_money_num)).setText(amount);
		return fill;
	}

	/** The pay screen, as the fill screen opens it. */
	private static RedEnvelopePaymentsActivity pay(String amount) throws Exception {
		RedEnvelopeFillActivity fill = fill(amount);
		((EditText) fill.findViewById(R.id.et_money_content)).setText("新年快乐");
		fill.findViewById(R.id.btn_submit).performClick();
		// A valid submit closes the fill screen, and the intent it started builds the pay screen.
		assertTrue(fill.isFinishing());
		return Robolectric.buildActivity(RedEnvelopePaymentsActivity.class, shadowOf(fill).getNextStartedActivity()).setup().get();
	}

	@Test
	public void fillChecksTheAmount() throws Exception {
		RedEnvelopeFillActivity fill = fill("5");
		assertEquals("未领取的红包，将于24小时后退回钱包", text(fill, R.id.tv_redenvelope_filltip));
		// A typed 5 shows as ￥5.00. Each row is the typed text, the text the field keeps and the
		// amount shown, so "5.555" is cut back to "5.5" and shown as ￥5.50.
		assertEquals("￥5.00", text(fill, R.id.tv_current_money));
		EditText amount = (EditText) fill.findViewById(R.id.et_money_num);
		String[][] typed = {{"5.5", "5.5", "￥5.50"}, {"5.555", "5.5", "￥5.50"}};
		for (String[] entry : typed) {
			amount.setText(entry[0]);
			assertEquals(entry[1], amount.getText().toString());
			assertEquals(entry[2], text(fill, R.id.tv_current_money));
		}
		// 300 is over the 200 limit and 0 is under the 0.01 minimum, and each gives its tip;
		// submitting afterwards leaves the screen open.
		amount.setText("300");
		assertEquals("单个红包不得大于200元", tip());
		amount.setText("0");
		assertEquals("单个红包不得少于0.01元", tip());
		fill.findViewById(R.id.btn_submit).performClick();
		assertFalse(fill.isFinishing());
	}

	@Test
	public void fillWithoutTheServerStays() throws Exception {
		// With the server stopped, loading the limits fails with a toast, and submitting reports
		// the network instead of closing the screen.
		StubServer.stop();
		RedEnvelopeFillActivity fill = open(RedEnvelopeFillActivity.class, new UidForm("1001"));
		waitFor(() -> "请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) fill.findViewById(R.id.et_money_num)).setText("5");
		fill.findViewById(R.id.btn_submit).performClick();
		assertEquals("当前网络异常", ShadowToast.getTextOfLatestToast());
		assertFalse(fill.isFinishing());
	}

	@Test
	public void walletPaysTheEnvelope() throws Exception {
		// Removing the first payment type hides its option and leaves the wallet. Paying 5.5 from
		// the 20.0 balance leaves 14.5, and the server keeps the envelope under id "2" with its
		// content.
		StubServer.data.getAsJsonObject("fill").getAsJsonArray("payment_types").remove(0);
		RedEnvelopePaymentsActivity pay = pay("5.5");
		assertEquals("我的钱包：20.0", text(pay, R.id.tv_users_wallet));
		assertFalse(pay.findViewById(R.id.rb_pay_alipay).isShown());
		assertTrue(pay.findViewById(R.id.rb_pay_wallet).isShown());
		pay.findViewById(R.id.tv_pay_wallet).performClick();
		pay.findViewById(R.id.btn_pay_submit).performClick();
		waitFor(pay::isFinishing);
		assertEquals(14.5, StubServer.data.get("wallet_balance").getAsDouble(), 0.001);
		assertEquals("新年快乐", StubServer.data.getAsJsonObject("redenvelopes").getAsJsonObject("2").get("content").getAsString());
	}

	@Test
	public void payWithoutEnoughBalanceOrByAlipayStays() throws Exception {
		// 50 exceeds the 20.0 balance, so the wallet payment is refused; the other option does not
		// complete either, and the screen stays open.
		RedEnvelopePaymentsActivity pay = pay("50");
		pay.findViewById(R.id.tv_pay_wallet).performClick();
		pay.findViewById(R.id.btn_pay_submit).performClick();
		waitFor(() -> "钱包余额不足".equals(ShadowToast.getTextOfLatestToast()));
		pay.findViewById(R.id.tv_pay_alipay).performClick();
		pay.findViewById(R.id.btn_pay_submit).performClick();
		waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pay.isFinishing());
	}

	@Test
	public void receivedEnvelopeShowsTheSender() throws Exception {
		// For envelope "1", the avatar counts as loaded once its bitmap is 48 pixels wide. Then
		// the sender, content and amount show, the wallet link opens the wallet page and the
		// message button closes the screen.
		RedEnvelopeActivity envelope = open(RedEnvelopeActivity.class, "1");
		ImageView avatar = (ImageView) envelope.findViewById(R.id.img_send_avatar);
		waitFor(() -> ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 48);
		assertEquals("小雨 节日快乐 5.2", text(envelope, R.id.tv_sendname) + " " + text(envelope, R.id.tv_sendcontent)
				+ " " + text(envelope, R.id.tv_money_count));
		assertTrue(envelope.findViewById(R.id.tv_hongbao_hint).isShown());
		envelope.findViewById(R.id.tv_open_wallet).performClick();
		assertEquals("http://localhost:8090/m/users/wallet", shadowOf(envelope.getApplication()).getNextStartedActivity().getDataString());
		envelope.findViewById(R.id.btn_action_message).performClick();
		assertTrue(envelope.isFinishing());
	}
}
