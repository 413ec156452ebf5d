/*
 * Host contract plus showInfo, which receives the loaded envelope.
 */
package com.app.redenvelope;

import com.app.model.protocol.RedEnvelopeInfoP;

public interface RedEnvelopeView extends RedEnvelopeHost {

    void showInfo(RedEnvelopeInfoP envelopeInfoP);
}
