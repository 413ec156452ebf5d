/*
 * What the received-envelope screen's host must offer: closing itself.
 */
package com.app.redenvelope;

import com.app.ui.WidgetView;

public interface RedEnvelopeHost extends WidgetView {

    void finish();
}
