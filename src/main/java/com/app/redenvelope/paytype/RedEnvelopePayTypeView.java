/*
 * Pay host contract plus showPayTypes, given the filled envelope.
 */
package com.app.redenvelope.paytype;

import com.app.model.protocol.RedEnvelopeFillP;

public interface RedEnvelopePayTypeView extends RedEnvelopePayTypeHost {

	void showPayTypes(RedEnvelopeFillP redEnvelopeFillP);
}
