/*
 * Collects the amount and message for a new red envelope and hands them to the payment step. The
 * RedEnvelopePresenter loads limits and hints, which showFillInfo applies; a TextWatcher on the
 * amount field checks each edit against those limits, keeps at most two decimals, shows a
 * formatted preview and sets canSubmit. On submit, goRedEnvelopePayAct writes the amount, uid and
 * message into the presenter's fill data, saves it, asks the host to open the pay screen and
 * finishes. Out-of-range amounts show a tip popup anchored under the top view.
 */
package com.app.redenvelope.fill;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.activity.presenter.ActivityPresenter;
import com.app.model.form.UidForm;
import com.app.model.protocol.RedEnvelopeFillP;
import com.app.ui.BaseWidget;
import com.app.ui.WidgetView;
import com.redenvelope.res.R;

public class RedEnvelopeFillWidget extends BaseWidget implements View.OnClickListener, RedEnvelopeFillView {

    private EditText moneyInput;
    private Button submitButton;
    private EditText contentInput;
    private PopupWindow tipPopup;
    private TextView tipText;
    private TextView currentMoneyText;
    private TextView tipHintText;
    private RedEnvelopeFillPresenter presenter;
    /**
     * The limits default to 0 to 200 until showFillInfo replaces them with the server's values.
     */
    private float maxAmount = 200f;
    private float minAmount = 0f;
    /**
     * Holds both the pre-edit text used to undo a rejected edit and, after each valid edit, the
     * two-decimal preview.
     */
    private String lastText = "0.00";
    private boolean canSubmit = false;
    private RedEnvelopeFillHost view;
    /**
     * Last amount that passed the range check; it is not cleared when later input becomes invalid,
     * so canSubmit is what blocks submission.
     */
    private float payAmount = 0f;
    private View topView;

    public RedEnvelopeFillWidget(Context context) {
        super(context);
    }

    public RedEnvelopeFillWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedEnvelopeFillWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        setContentLayout(R.layout.widget_redenvelope_send);
        moneyInput = (EditText) findViewById(R.id.et_money_num);
        submitButton = (Button) findViewById(R.id.btn_submit);
        currentMoneyText = (TextView) findViewById(R.id.tv_current_money);
        tipHintText = (TextView) findViewById(R.id.tv_redenvelope_filltip);
        contentInput = (EditText) findViewById(R.id.et_money_content);
        topView = findViewById(R.id.view_top);
        // The popup's content view is the inflated layout itself, cast directly to TextView.
        tipText = (TextView) View.inflate(getContext(), R.layout.popview_red_exception_tip, null);
        tipPopup = new PopupWindow(tipText, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipPopup.setOutsideTouchable(true);
    }

    @Override
    public void setWidgetView(WidgetView iview) {
        this.view = (RedEnvelopeFillHost) iview;
    }

    @Override
    protected void loadData() {
        presenter.loadData();
    }

    @Override
    protected void bindListeners() {
        submitButton.setOnClickListener(this);
        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String txt = s.toString();
                // allow at most two digits after the decimal point
                if (txt.contains(".")) {
                    int index = txt.indexOf(".");
                    // A third decimal such as "12.345" (length 6 minus index 2 is 4) restores the
                    // pre-edit "12.34"; setText re-enters this watcher, and below the parse reads
                    // the restored field text while txt still holds the rejected string.
                    if (txt.length() - index > 3) {
                        moneyInput.setText(lastText);
                        moneyInput.setSelection(moneyInput.getText().length());
                    }
                }
                // A lone "." is caught here because Float.parseFloat would throw on it.
                if (TextUtils.isEmpty(txt) || txt.equals(".")) {
                    currentMoneyText.setText("￥0.00");
                    canSubmit = false;
                    submitButton.setAlpha(0.5f);
                } else {
                    float num = Float.parseFloat(moneyInput.getText().toString());
                    if (num > maxAmount) {
                        // The maximum is cast to int in the message (200f shows as "200") while
                        // the minimum prints as a float such as "0.0".
                        showTip("单个红包不得大于" + (int) maxAmount + "元");
                        canSubmit = false;
                    } else if (num < minAmount) {
                        showTip("单个红包不得少于" + minAmount + "元");
                        canSubmit = false;
                    } else {
                        submitButton.setAlpha(1);
                        dismissTip();
                        payAmount = num;
                        canSubmit = true;
                    }
                    if (canSubmit) {
                        submitButton.setAlpha(1f);
                    } else {
                        submitButton.setAlpha(0.5f);
                    }
                    // Pads the preview to two decimals: "5" becomes "5.00", "5." splits to one
                    // part and becomes "5.00", "5.5" becomes "5.50".
                    lastText = moneyInput.getText().toString();
                    if (lastText.contains(".")) {
                        String[] info = lastText.split("\\.");
                        if (info.length == 1) {
                            lastText = moneyInput.getText().toString() + "00";
                        } else {
                            if (info[1].length() == 1) {
                                lastText = moneyInput.getText().toString() + "0";
                            }
                        }
                    } else {
                        lastText = moneyInput.getText().toString() + ".00";
                    }
                    // ".5" splits to an empty part and "5", is padded to ".50" and then becomes
                    // "0.50".
                    if (txt.startsWith(".")) {
                        lastText = "0" + lastText;
                    }
                    currentMoneyText.setText("￥" + lastText);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saves the text before the edit so onTextChanged can restore it.
                lastText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public ActivityPresenter getPresenter() {
        if (presenter == null) {
            presenter = new RedEnvelopeFillPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the last edit left canSubmit false.
        if (v.getId() == R.id.btn_submit && canSubmit) {
            goRedEnvelopePayAct();
        }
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
        view.requestDataFail(error);
    }

    @Override
    public void showFillInfo(RedEnvelopeFillP envelopeFillP) {
        // The new limits apply from the next edit on; an amount already typed is not checked
        // again.
        maxAmount = envelopeFillP.getMax_amount();
        minAmount = envelopeFillP.getMin_amount();
        if (!TextUtils.isEmpty(envelopeFillP.getContent())) contentInput.setHint(envelopeFillP.getContent());
        if (!TextUtils.isEmpty(envelopeFillP.getTip())) tipHintText.setText(envelopeFillP.getTip());
    }

    @Override
    public void goRedEnvelopePayAct() {
        RedEnvelopeFillP envelopeFillP = presenter.getFillData();
        UidForm form = getUidForm();
        // Without loaded fill data or a uid, the host shows an error and the screen stays open.
        if (envelopeFillP == null || form == null) {
            view.requestDataFail("当前网络异常");
            return;
        }
        envelopeFillP.setPay_amount(payAmount);
        envelopeFillP.setUid(form.getUid());
        // An empty message keeps the content already in the presenter's fill data.
        if (!TextUtils.isEmpty(contentInput.getText().toString())) {
            envelopeFillP.setContent(contentInput.getText().toString());
        }
        // The filled data is saved through the presenter before the host is asked to open the pay
        // screen, and this screen then finishes.
        presenter.saveFillData(envelopeFillP);
        view.goRedEnvelopePayAct();
        finish();
    }

    @Override
    public UidForm getUidForm() {
        return view.getUidForm();
    }

    @Override
    public void finish() {
        view.finish();
    }

    private void showTip(String tip) {
        if (!tipPopup.isShowing()) tipPopup.dismiss();
        tipText.setText(tip);
        // Anchored under topView with a vertical offset of -1 pixel.
        tipPopup.showAsDropDown(topView, 0, -1);
    }

    private void dismissTip() {
        tipPopup.dismiss();
    }

}
