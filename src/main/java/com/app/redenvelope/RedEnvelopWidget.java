/*
 * Shows a received red envelope: sender avatar, name, message and amount, plus wallet and action
 * controls for envelopes not sent by the current user. getPresenter lazily creates the
 * RedEnvelopePresenter, loadData asks it to fetch, and it reports back through showInfo. The host
 * set in setWidgetView, cast to RedEnvelopeHost, receives finish calls from the action button.
 */
package com.app.redenvelope;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.activity.presenter.ActivityPresenter;
import com.app.activity.presenter.ImageLoader;
import com.app.model.protocol.RedEnvelopeInfoP;
import com.app.ui.BaseWidget;
import com.app.ui.WidgetView;
import com.app.widget.CircleImageView;
import com.redenvelope.res.R;

public class RedEnvelopWidget extends BaseWidget implements RedEnvelopeView {

    private CircleImageView avatarView;
    private Button actionButton;
    private TextView walletText;
    private TextView nameText;
    private TextView contentText;
    private TextView amountText;
    private TextView hintText;
    private RedEnvelopePresenter presenter;
    /**
     * Host screen; assigned in setWidgetView and used by finish.
     */
    private RedEnvelopeHost view;

    public RedEnvelopWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RedEnvelopWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedEnvelopWidget(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        setContentLayout(R.layout.widget_red_envelop);
        avatarView = (CircleImageView) findViewById(R.id.img_send_avatar);
        nameText = (TextView) findViewById(R.id.tv_sendname);
        contentText = (TextView) findViewById(R.id.tv_sendcontent);
        amountText = (TextView) findViewById(R.id.tv_money_count);
        walletText = (TextView) findViewById(R.id.tv_open_wallet);
        actionButton = (Button) findViewById(R.id.btn_action_message);
        hintText = (TextView) findViewById(R.id.tv_hongbao_hint);
    }

    @Override
    public void setWidgetView(WidgetView iview) {
        // The cast throws ClassCastException unless the host implements RedEnvelopeHost.
        this.view = (RedEnvelopeHost) iview;
    }

    @Override
    protected void loadData() {
        // presenter is assigned only in getPresenter, so that must have run before this call.
        presenter.loadData();
    }

    @Override
    protected void bindListeners() {
        walletText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openWallet();
            }
        });
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action button only closes the host screen.
                finish();
            }
        });
    }

    @Override
    public ActivityPresenter getPresenter() {
        if (presenter == null) {
            presenter = new RedEnvelopePresenter(this);
        }
        return presenter;
    }

    public void openWallet() {
        // Routes to the wallet page by its relative path through the app's function router.
        presenter.getAppContext().getFunctionRouter().openWebView("/m/users/wallet");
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
    }

    @Override
    public void showInfo(RedEnvelopeInfoP envelopeInfoP) {
        // The hint, wallet link and action button are made visible only when the envelope is not
        // the user's own; for one's own envelope they keep the layout's visibility.
        if (!envelopeInfoP.isIs_self()) {
            hintText.setVisibility(View.VISIBLE);
            walletText.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
        }
        // The default avatar drawable is the loader's placeholder.
        ImageLoader imageLoader = new ImageLoader(R.drawable.avatar_default);
        String avatarUrl = envelopeInfoP.getSender_avatar_url();
        String name = envelopeInfoP.getSender_nickname();
        String content = envelopeInfoP.getContent();
        float amount = envelopeInfoP.getAmount();
        if (avatarUrl != null) {
            imageLoader.load(avatarUrl, avatarView);
        }
        // Empty or null name and content leave the layout's text in place.
        if (!TextUtils.isEmpty(name)) nameText.setText(name);
        if (!TextUtils.isEmpty(content)) contentText.setText(content);
        // The float is printed with String.valueOf, so 5f shows as "5.0" and 0.1f as "0.1", not
        // with two fixed decimals.
        amountText.setText(String.valueOf(amount));
    }

    @Override
    public void finish() {
        view.finish();
    }

}
