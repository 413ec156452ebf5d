/*
 * Loads one received envelope from the server and passes it to the view's showInfo.
 */
package com.app.redenvelope;

import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.activity.presenter.ActivityPresenter;
import com.app.controller.HttpHelper;
import com.app.model.protocol.RedEnvelopeInfoP;

public class RedEnvelopePresenter extends ActivityPresenter {

    private final RedEnvelopeView view;

    public RedEnvelopePresenter(RedEnvelopeView view) {
        super(view);
        this.view = view;
    }

    /**
     * Asks the server for the envelope whose id is the hosting screen's param.
     */
    public void loadData() {
        // The view must be an Android View inside a YFBaseActivity; its param becomes the last
        // path segment, so param "1" requests /api/redenvelopes/1.
        Object id = ((YFBaseActivity) ((View) view).getContext()).getParam();
        // Only success is handled here, and the result goes straight to showInfo.
        HttpHelper.get("/api/redenvelopes/" + id, RedEnvelopeInfoP.class, new Answer<RedEnvelopeInfoP>() {
            @Override
            public void onSuccess(RedEnvelopeInfoP envelopeInfoP) {
                view.showInfo(envelopeInfoP);
            }
        });
    }
}
