package com.app.redenvelope.paytype;

import com.app.activity.presenter.ActivityPresenter;
import com.app.controller.HttpHelper;
import com.app.model.RuntimeData;
import com.app.model.form.PaymentForm;
import com.app.model.protocol.RedEnvelopeFillP;

public class RedEnvelopePayTypePresenter extends ActivityPresenter {

	private final RedEnvelopePayTypeView view;
	private PaymentForm paymentForm;

	public RedEnvelopePayTypePresenter(RedEnvelopePayTypeView view) {
		super(view);
		this.view = view;
	}

	/** Shows the envelope that the fill screen kept. */
	public void loadData() {
		RedEnvelopeFillP envelopeFillP = RuntimeData.getInstance().redEnvelopeFill;
		paymentForm = new PaymentForm(envelopeFillP.getUid(), envelopeFillP.getPay_amount(),
				envelopeFillP.getContent());
		view.showPayTypes(envelopeFillP);
	}

	public PaymentForm getPaymentForm() {
		return paymentForm;
	}

	/** The server creates the envelope and the screen closes; else its reason is shown. */
	public void submitPayment(PaymentForm form) {
		HttpHelper.post("/api/redenvelopes", form, String.class, new Answer<String>() {
			@Override
			public void onSuccess(String envelope) {
				view.finish();
			}
		});
	}
}
