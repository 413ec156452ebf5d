/*
 * Fill host contract plus showFillInfo for the loaded limits.
 */
package com.app.redenvelope.fill;

import com.app.model.protocol.RedEnvelopeFillP;

public interface RedEnvelopeFillView extends RedEnvelopeFillHost {

    void showFillInfo(RedEnvelopeFillP envelopeFillP);
}
