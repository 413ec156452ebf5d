/*
 * Loads the fill limits, keeps them for getFillData and shows them. saveFillData puts the filled
 * envelope into the shared RuntimeData, where the pay screen's presenter reads it, so it must run
 * before that screen loads.
 */
package com.app.redenvelope.fill;

import com.app.activity.presenter.ActivityPresenter;
import com.app.controller.HttpHelper;
import com.app.model.RuntimeData;
import com.app.model.protocol.RedEnvelopeFillP;

public class RedEnvelopeFillPresenter extends ActivityPresenter {

    private final RedEnvelopeFillView view;
    private RedEnvelopeFillP fillData;

    public RedEnvelopeFillPresenter(RedEnvelopeFillView view) {
        super(view);
        this.view = view;
    }

    /** Loads the server's limits for an envelope. */
    public void loadData() {
        HttpHelper.get("/api/redenvelopes/fill", RedEnvelopeFillP.class, new Answer<RedEnvelopeFillP>() {
            @Override
            public void onSuccess(RedEnvelopeFillP envelopeFillP) {
                // Stored before showFillInfo, so the view can already read the limits through
                // getFillData while it shows them.
                fillData = envelopeFillP;
                view.showFillInfo(envelopeFillP);
            }
        });
    }

    /** null until the limits came */
    public RedEnvelopeFillP getFillData() {
        return fillData;
    }

    /** Keeps the filled envelope for the pay screen. */
    public void saveFillData(RedEnvelopeFillP envelopeFillP) {
        RuntimeData.getInstance().redEnvelopeFill = envelopeFillP;
    }
}
