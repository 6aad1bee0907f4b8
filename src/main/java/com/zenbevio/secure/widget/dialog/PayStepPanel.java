package com.zenbevio.secure.widget.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResultListener;
import com.zenbevio.secure.ui2.InputFormView;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.util.ViewUtils;
import com.zenbevio.secure.widget.CountdownTimer;

/**
 * 两步支付: step one registers the card and has the code sent (more card fields may be asked for),
 * step two pays with the code.
 */
public class PayStepPanel {
    final Context activity;
    final PayOrder payOrder;
    BankCard order;
    String clientId = "", inputView = "", addCardFlag = "0";
    PayResultListener cancelListener;
    CardInputDialog cardDialog, verifyDialog;
    CardInputPanel cardPanel;
    Button sendCodeButton;
    private BankPickerDialog dialog;
    private EditText codeInput;

    public PayStepPanel(Context activity, PayOrder payOrder, BankCard card, PayResultListener cancelListener) {
        this.activity = activity;
        this.payOrder = payOrder;
        this.order = card;
        this.cancelListener = cancelListener;
    }

    public void show() {
        if (dialog == null) {
            dialog = new BankPickerDialog(activity);
            InputFormView form = new InputFormView(activity);
            TextView info = (TextView) form.findViewById(Res.Id.bindInfo);
            info.setText(order.bankName + " " + ViewUtils.cardTail(order.cardNo));
            info.setOnClickListener(new OpenPayIntroListener(this));
            codeInput = (EditText) form.findViewById(Res.Id.inputField);
            sendCodeButton = (Button) form.findViewById(Res.Id.leftButton);
            sendCodeButton.setEnabled(true);
            sendCodeButton.setOnClickListener(new FirstStepClickListener(this));
            form.findViewById(Res.Id.rightButton).setOnClickListener(new SecondStepClickListener(this));
            dialog.setBodyView(form);
        }
        dialog.show();
    }

    public void firstStep() {
        CountdownTimer timer = CountdownTimer.getTimer(3);
        timer.setCallback(new SendCodeCountdownCallback(this));
        timer.start();
        new BankCardAddCallback(this, activity, payOrder, order, 0)
                .start(new String[]{payOrder.getCardConfig().bizType, clientId, "", addCardFlag});
    }

    public void secondStep() {
        String code = codeInput.getText().toString().replace(" ", "");
        new PayWithSmsCallback(this, activity, payOrder, order, Res.Strings.payRequest)
                .start(new String[]{payOrder.getCardConfig().bizType, clientId, code, addCardFlag});
    }

    public void closeStep() {
        ViewUtils.dismissDialog(dialog);
    }

    public void close() {
        CountdownTimer.getTimer(3).cancel();
        closeStep();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        close();
    }
}
