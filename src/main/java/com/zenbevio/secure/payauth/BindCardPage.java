package com.zenbevio.secure.payauth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.ui2.CardInfoForm;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.util.CardValidator;
import com.zenbevio.secure.util.SessionFactory;
import com.zenbevio.secure.util.ViewUtils;
import com.zenbevio.secure.widget.CountdownTimer;
import com.zenbevio.secure.widget.dialog.BankPickerDialog;

/** Page "ModifyPhoneNum": moves a bound card (extra "intent_extra_bank_card") to a new reserved phone. */
public class BindCardPage extends BasePage {
    CountdownTimer timer;
    BankPickerDialog alertDialog;
    String noAgreeCode = "";
    Button sendCodeView;
    BankCard selectedCard;
    EditText codeInput;
    EditText phoneInput;
    PayOrder payOrder;
    Handler handler = new TimerHandler(this);

    /** Sends the code to the new phone. */
    void submitBind() {
        String phone = this.phoneInput.getText().toString().replace(" ", "");
        if (!CardValidator.isValidMobile(phone)) {
            ViewUtils.showToast(this.activity, Res.Strings.INVALID_MOBILE, Toast.LENGTH_SHORT);
            return;
        }
        if (!this.timer.isRunning()) {
            this.timer.start();
        }
        new BindCardTask(this, this.activity, this.payOrder, this.selectedCard).execute(phone);
    }

    void resetCountdown() {
        this.sendCodeView.setEnabled(true);
    }

    void handleTimeout() {
        this.timer.cancel();
        this.resetCountdown();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(new CardInfoForm(this.activity));
        this.payOrder = SessionFactory.get(this.activity.session);
        this.selectedCard = (BankCard) this.activity.getIntent().getParcelableExtra("intent_extra_bank_card");
        this.phoneInput = (EditText) this.findViewById(Res.FormId.phoneInput);
        this.codeInput = (EditText) this.findViewById(Res.FormId.smsCodeInput);
        this.sendCodeView = (Button) this.findViewById(Res.FormId.btnSendCode);
        this.sendCodeView.setOnClickListener(new ActionClickListener(this));
        this.findViewById(Res.FormId.btnSubmit).setOnClickListener(new SubmitClickListener(this));
        this.timer = CountdownTimer.getTimer(5);
        this.timer.setCallback(new CountdownListener(this));
        this.handler.sendEmptyMessage(1);
    }

    @Override
    public void onDestroy() {
        this.timer.cancel();
        ViewUtils.dismissDialog(this.alertDialog);
    }
}
