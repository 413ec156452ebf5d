/*
 * What the fill screen's host offers: opening the pay screen, its user form and closing.
 */
package com.app.redenvelope.fill;

import com.app.model.form.UidForm;
import com.app.ui.WidgetView;

public interface RedEnvelopeFillHost extends WidgetView {

    void goRedEnvelopePayAct();

    UidForm getUidForm();

    void finish();
}
