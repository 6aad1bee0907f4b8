package com.zenbevio.secure.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResultListener;
import com.zenbevio.secure.ui2.PayFormLayout;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.util.ViewUtils;
import com.zenbevio.secure.widget.ClearEditText;
import com.zenbevio.secure.widget.CountdownTimer;

import java.util.List;
import java.util.Locale;

/**
 * 短信确认面板: pays with a bound card and the SMS code sent for it (timer 3 paces the resend button).
 * In forced mode the code must be sent again before each try.
 */
public class CardInputPanel {
    final Context activity;
    final PayOrder order;
    BankCard bankCard;
    final String sessionId, token;
    boolean forced;
    PayResultListener cancelListener;
    List bankList;
    View formRow, promptRow;
    Button forcedButton, smsButton, nextButton;
    TextView codeField;
    CardInputDialog addCardDialog;
    CardInputPanel nestedPanel;
    CardInputPanel smsDialog = this;
    String addCardFlag = "0";
    private BankPickerDialog dialog;

    public CardInputPanel(Context context, PayOrder order, BankCard card, String sessionId, String token, boolean forced) {
        this.activity = context;
        this.order = order;
        this.bankCard = card;
        this.sessionId = sessionId;
        this.token = token;
        this.forced = forced;
    }

    public CardInputPanel(Context context, PayOrder order, BankCard card, String sessionId, String token,
            PayResultListener cancelListener) {
        this(context, order, card, sessionId, token, false);
        this.cancelListener = cancelListener;
    }

    void buildDialog() {
        if (dialog == null) {
            dialog = new BankPickerDialog(activity);
            PayFormLayout form = new PayFormLayout(activity);
            ((TextView) form.findViewById(Res.Id.titleText)).setText(ViewUtils.getString(activity, "ll_title"));
            formRow = form.findViewById(Res.Id.infoRow);
            formRow.setOnClickListener(new BankCardManageClickListener(this));
            form.findViewById(Res.Id.infoRowText).setOnClickListener(new CopyButtonClickListener(this));
            ((TextView) form.findViewById(Res.Id.infoRowText)).setText(String.format(Locale.getDefault(),
                    Res.Strings.cardNameFormat, bankCard.bankName, "1".equals(bankCard.cardType) ? Res.Strings.creditCard
                            : Res.Strings.debitCard, ViewUtils.cardTail(bankCard.cardNo)));
            ClearEditText input = (ClearEditText) form.findViewById(Res.Id.inputEdit);
            input.setClearCallback(new CountdownVisibilityCallback(this));
            codeField = input;
            promptRow = form.findViewById(Res.Id.tipText);
            promptRow.setOnClickListener(new ClearFieldsClickListener(this));
            View phoneLink = form.findViewById(Res.Id.extraText);
            ((TextView) phoneLink).setText(Res.Strings.PHONE_DIALOG_POSITIVE);
            phoneLink.setVisibility(View.VISIBLE);
            phoneLink.setOnClickListener(new ModifyPhoneClickListener(this));
            smsButton = (Button) form.findViewById(Res.Id.submitButton);
            smsButton.setText(Res.Strings.sendCodeText);
            smsButton.setVisibility(forced ? View.GONE : View.VISIBLE);
            smsButton.setOnClickListener(new ResendClickListener(this));
            forcedButton = (Button) form.findViewById(Res.Id.backButton);
            if (forced) {
                forcedButton.setText(Res.Strings.sendCodeText);
            }
            forcedButton.setOnClickListener(new ConfirmClickListener(this));
            nextButton = (Button) form.findViewById(Res.Id.nextButton);
            nextButton.setOnClickListener(new ResetClickListener(this));
            dialog.setBodyView(form);
            if (cancelListener != null) {
                dialog.setOnCancelListener(new CancelPayBackListener(this));
                dialog.setCloseButton(ViewUtils.getDrawable(activity, 300114), new CancelPayButtonListener(this));
            }
            new BankListLoadCallback(this, activity, null, order, bankCard.bankCode, false).start(new String[0]);
        }
        dialog.show();
    }

    public void show() {
        buildDialog();
    }

    /** Dismisses the panel; true if it was showing. */
    public boolean dismiss() {
        boolean showing = isShowing();
        ViewUtils.dismissDialog(dialog);
        return showing;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Has the code sent while none is typed, else pays with it; the countdown keeps the send buttons off meanwhile. */
    public void submit() {
        CountdownTimer timer = CountdownTimer.getTimer(3);
        timer.setCallback(new CountdownUiCallback(this));
        timer.start();
        String code = codeField.getText().toString().replace(" ", "");
        if (code.length() == 0) {
            new PhoneVerifyCallback(this, activity, order, bankCard, 0).start(new String[]{sessionId, token, "", addCardFlag});
            return;
        }
        new IdCardPayCallback(this, activity, order, bankCard, Res.Strings.payRequest)
                .start(new String[]{sessionId, token, code, addCardFlag});
    }

    public void reset() {
        CountdownTimer.getTimer(3).cancel();
        codeField.setText("");
        smsButton.setEnabled(true);
        forcedButton.setEnabled(true);
        new CountdownUiCallback(this).onFinish();
        nextButton.setEnabled(false);
    }

    public void showError(String message) {
        ((TextView) promptRow).setText(message);
        ViewUtils.show(promptRow);
    }
}
