/*
 * Shows a payment result on the pay_result screen. onCreate reads the app id stored under weixin
 * pay appid, builds api through d_2.a, and hands it the launching intent with this activity as the
 * callback. onNewIntent replaces the intent and hands the new one over the same way.
 */
package com.zalbetix.ai.yuanfen.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.app.config.SettingsStore;
import com.tencent.b.b.h.a_2;
import com.tencent.b.b.h.b_2;
import com.tencent.b.b.h.d_2;
import com.zalbetix.ai.yuanfen.R;

public class WXPayEntryActivity extends Activity implements b_2 {

    private a_2 api;
    private TextView resultText;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.pay_result);
        resultText = (TextView) findViewById(R.id.tv_pay_result);
        String appId = (String) SettingsStore.getInstance().get("weixin pay appid", true);
        this.api = d_2.a(this, appId);
        this.api.a(this.getIntent(), this);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        this.api.a(intent, this);
    }

    public void a(com.tencent.b.b.d.a_2 req) {
    }

    public void a(com.tencent.b.b.d.b_2 resp) {
        Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.a);
        // A response whose a field is 0 shows 支付成功 (payment succeeded) and closes the screen; any
        // other value shows 支付失败 (payment failed) and keeps it open.
        if (resp.a == 0) {
            resultText.setText("支付成功");
            finish();
        } else {
            resultText.setText("支付失败");
        }
    }
}
