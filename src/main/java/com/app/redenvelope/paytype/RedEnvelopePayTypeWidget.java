/*
 * Lets the user pick how to pay for a red envelope and submit the payment. The presenter loads the
 * available payment types and the wallet balance, then calls showPayTypes, which reveals the
 * matching radio buttons. Tapping a label or the submit button writes a payment_type string into
 * the presenter's payment form, and submit passes that form to submitPayment. Failures and finish
 * calls go on to the hosting activity given through setWidgetView, so that call must happen before
 * either of them arrives.
 */
package com.app.redenvelope.paytype;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.activity.presenter.ActivityPresenter;
import com.app.model.protocol.RedEnvelopeFillP;
import com.app.ui.BaseWidget;
import com.app.ui.WidgetView;
import com.lib.res.R;

public class RedEnvelopePayTypeWidget extends BaseWidget implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		RedEnvelopePayTypeView {

	private RadioButton alipayRadio;
	private RadioButton walletRadio;
	private RadioButton wxPayRadio;

	private TextView alipayLabel;
	private TextView wxPayLabel;
	private TextView walletLabel;
	private TextView walletBalanceText;
	private Button submitButton;
	private RadioGroup payTypeGroup;
	private RedEnvelopePayTypeHost host;
	private RedEnvelopePayTypePresenter presenter;

	public RedEnvelopePayTypeWidget(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public RedEnvelopePayTypeWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RedEnvelopePayTypeWidget(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		setContentLayout(R.layout.widget_red_envelope_paytype);
		payTypeGroup = (RadioGroup) findViewById(R.id.rg_redenvelopepay);
		alipayRadio = (RadioButton) findViewById(R.id.rb_pay_alipay);
		walletRadio = (RadioButton) findViewById(R.id.rb_pay_wallet);
		wxPayRadio = (RadioButton) findViewById(R.id.rb_pay_wxpay);

		alipayLabel = (TextView) findViewById(R.id.tv_pay_alipay);
		wxPayLabel = (TextView) findViewById(R.id.tv_pay_wxpay);
		walletLabel = (TextView) findViewById(R.id.tv_pay_wallet);

		submitButton = (Button) findViewById(R.id.btn_pay_submit);
		walletBalanceText = (TextView) findViewById(R.id.tv_users_wallet);
	}

	@Override
	public void setWidgetView(WidgetView iview) {
		// The cast requires the host to implement RedEnvelopePayTypeHost;
		// RedEnvelopePaymentsActivity does, and it calls this method before initWidget.
		host = (RedEnvelopePayTypeHost) iview;
	}

	@Override
	protected void loadData() {
		presenter.loadData();
	}

	@Override
	protected void bindListeners() {
		payTypeGroup.setOnCheckedChangeListener(this);
		alipayLabel.setOnClickListener(this);
		wxPayLabel.setOnClickListener(this);
		walletLabel.setOnClickListener(this);
		submitButton.setOnClickListener(this);

	}

	@Override
	public ActivityPresenter getPresenter() {
		// Created lazily so all callers share one presenter. onClick and loadData read the
		// field directly, so getPresenter must run before them.
		if (presenter == null)
			presenter = new RedEnvelopePayTypePresenter(this);
		return presenter;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Mirrors the group's selection onto the matching radio field. The payment type itself is
		// only written in onClick, so a radio change alone leaves the form untouched until a label
		// tap or submit.
		if (checkedId == R.id.rb_pay_alipay)
			alipayRadio.setChecked(true);
		else if (checkedId == R.id.rb_pay_wxpay)
			wxPayRadio.setChecked(true);
		else if (checkedId == R.id.rb_pay_wallet)
			walletRadio.setChecked(true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Tapping a label both checks its radio and writes the type at once; for example, tapping
		// the WeChat label sets payment_type to weixin.
		if (id == R.id.tv_pay_alipay) {
			alipayRadio.setChecked(true);
			presenter.getPaymentForm().setPayment_type("alipay_sdk");
		} else if (id == R.id.tv_pay_wxpay) {
			wxPayRadio.setChecked(true);
			presenter.getPaymentForm().setPayment_type("weixin");
		} else if (id == R.id.tv_pay_wallet) {
			walletRadio.setChecked(true);
			presenter.getPaymentForm().setPayment_type("wallet_balance");
		} else if (id == R.id.btn_pay_submit) {
			// Submit works out the type again from whichever radio is checked. If none is checked,
			// the form keeps the last type written, or whatever value the presenter's form started
			// with.
			if (alipayRadio.isChecked()) {
				presenter.getPaymentForm().setPayment_type("alipay_sdk");
			}else if (wxPayRadio.isChecked()) {
				presenter.getPaymentForm().setPayment_type("weixin");
			}else if (walletRadio.isChecked()) {
				presenter.getPaymentForm().setPayment_type("wallet_balance");
			}
			presenter.submitPayment(presenter.getPaymentForm());
		}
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
		host.requestDataFail(error);
	}

	@Override
	public void showPayTypes(RedEnvelopeFillP redEnvelopeFillP) {
//payment_types、wallet_balance
		String[] payments = redEnvelopeFillP.getPayment_types();
		// Each server entry is compared exactly, and weixin_h5 is the entry that shows the WeChat
		// radio. A type that is not listed keeps the visibility the layout gave it.
		for(String payment : payments){
			if(payment.equals("alipay_sdk")){
				this.alipayRadio.setVisibility(View.VISIBLE);
			}else if(payment.equals("wallet_balance")){
				this.walletRadio.setVisibility(View.VISIBLE);
			}else if(payment.equals("weixin_h5")){
				this.wxPayRadio.setVisibility(View.VISIBLE);
			}
		}
	
		// String.valueOf renders the balance as it comes, after the 我的钱包 (my wallet) label.
		walletBalanceText.setText("我的钱包："+String.valueOf(redEnvelopeFillP.getWallet_balance()));
	}

	@Override
	public void finish() {
		host.finish();
	}
}
