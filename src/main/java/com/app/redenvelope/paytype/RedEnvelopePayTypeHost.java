/*
 * What the pay screen's host offers: closing itself.
 */
package com.app.redenvelope.paytype;

import com.app.ui.WidgetView;

public interface RedEnvelopePayTypeHost extends WidgetView {

	void finish();
}
