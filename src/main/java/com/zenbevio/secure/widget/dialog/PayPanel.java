package com.zenbevio.secure.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResultListener;
import com.zenbevio.secure.task.PayRequest;
import com.zenbevio.secure.task.SmsRequestTask;
import com.zenbevio.secure.ui2.InputFormView;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.util.BankRules;
import com.zenbevio.secure.util.ViewUtils;
import com.zenbevio.secure.widget.CountdownTimer;

import org.json.JSONObject;

import java.util.List;
import java.util.Locale;

/**
 * 短信支付 (pay type "4"): the bound card, a code sent to its reserved phone, and pay with that code.
 */
public class PayPanel implements CountdownTimer.CountdownCallback {
    final Context activity;
    final PayOrder order;
    PayResultListener cancelListener;
    View inputView;
    private BankPickerDialog dialog;
    private TextView bindInfo;
    private Button sendButton;
    private BankCard card;
    private boolean codeSent;
    private final CountdownTimer timer = CountdownTimer.getTimer(1);

    public PayPanel(BaseActivity activity, PayOrder order, PayResultListener cancelListener) {
        this.activity = activity;
        this.order = order;
        this.cancelListener = cancelListener;
    }

    private void buildDialog() {
        dialog = new BankPickerDialog(activity);
        InputFormView form = new InputFormView(activity);
        bindInfo = (TextView) form.findViewById(Res.Id.bindInfo);
        bindInfo.setOnClickListener(new OpenBankCardManageListener(this));
        inputView = form.findViewById(Res.Id.inputField);
        inputView.setOnClickListener(new InputRefreshClickListener(this));
        sendButton = (Button) form.findViewById(Res.Id.leftButton);
        sendButton.setEnabled(true);
        sendButton.setOnClickListener(new InputFocusRetryListener(this));
        form.findViewById(Res.Id.rightButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pay();
            }
        });
        dialog.setTitleText(ViewUtils.getString(activity, "ll_title"));
        dialog.setCloseButton(ViewUtils.getDrawable(activity, 300114), new CancelPayClickListener(this));
        dialog.setOnCancelListener(new CancelPayDismissListener(this));
        dialog.setBodyView(form);
        timer.setCallback(this);
    }

    public void show() {
        if (dialog == null) {
            buildDialog();
        }
        refresh();
        dialog.show();
    }

    public void dismiss() {
        timer.cancel();
        ViewUtils.dismissDialog(dialog);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Shows the last usable card of the order whose status is "0", else the last usable one. */
    public void refresh() {
        List<BankCard> cards = order.getCardConfig().cards;
        card = null;
        for (int i = cards.size() - 1; i >= 0; i--) {
            BankCard c = cards.get(i);
            if (BankRules.isDisabled(c) || BankRules.isExcluded(order.getCardConfig(), c)) {
                continue;
            }
            if (card == null || "0".equals(c.status)) {
                card = c;
            }
            if ("0".equals(c.status)) {
                break;
            }
        }
        if (card != null && bindInfo != null) {
            bindInfo.setText(String.format(Locale.getDefault(), Res.Strings.cardNameFormat, card.bankName,
                    "1".equals(card.cardType) ? Res.Strings.creditCard : Res.Strings.debitCard, ViewUtils.cardTail(card.cardNo))
                    + (codeSent ? "\n" + String.format(Locale.getDefault(), Res.Strings.smsTipFormat, card.bindMobile.length() >= 11
                    ? card.bindMobile.substring(0, 3) + "****" + card.bindMobile.substring(7) : card.bindMobile) : ""));
        }
    }

    /** Sends the code to the card's reserved phone, unless one was sent within the countdown. */
    public void startInput() {
        if (card != null && !timer.isRunning()) {
            timer.start();
            new SmsRequestTask(activity, order, 0) {
                public void onSuccess(JSONObject result) {
                    codeSent = true;
                    refresh();
                }
            }.execute(card.bindMobile, ViewUtils.cardTail(card.cardNo), "pay");
        }
    }

    final void pay() {
        String code = ((EditText) inputView).getText().toString().replace(" ", "");
        if (ViewUtils.isEmpty(code)) {
            ViewUtils.showToast(activity, Res.Strings.inputHint, Toast.LENGTH_SHORT);
        } else if (card != null) {
            new PayRequest(activity, order, ViewUtils.copyForOrder(card, order), Res.Strings.payRequest)
                    .start(new String[]{order.getCardConfig().bizType, "", code, "1"});
        }
    }

    @Override
    public void onFinish() {
        sendButton.setEnabled(true);
        sendButton.setText(Res.Strings.resendLabel);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        sendButton.setEnabled(false);
        sendButton.setText(String.format(Locale.getDefault(), Res.Strings.countdownFormat, millisUntilFinished / 1000));
    }
}
