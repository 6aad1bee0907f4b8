package com.zenbevio.secure.payauth;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.CardConfig;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.task.SmsRequestTask;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.ui2.SixDigitCodeForm;
import com.zenbevio.secure.util.SessionFactory;
import com.zenbevio.secure.util.ViewUtils;
import com.zenbevio.secure.widget.CardNoEditText;
import com.zenbevio.secure.widget.CountdownTimer;

import java.util.List;
import java.util.Locale;

/**
 * Sends an SMS code to the card's bound mobile and verifies a six-character entry.
 */
public class SmsActivity extends BasePage implements View.OnClickListener {
    private PayOrder session;
    private CountdownTimer countdown;
    Button confirmButton;
    private CardNoEditText smsInput;
    Button resendButton;
    private TextView tipView;
    private BankCard card;
    private List<BankCard> cards;

    private CountdownTimer.CountdownCallback countdownListener = new SmsCountdownListener(this);

    private void requestSmsCode() {
        // The countdown is reset before each send.
        this.countdown.reset();
        String bankCode = this.card.cardNo;
        // Sends the last four card digits, so "12345678" becomes "5678". Numbers of four or fewer
        // characters are sent whole.
        if (bankCode.length() > 4) {
            bankCode = bankCode.substring(bankCode.length() - 4);
        }

        SmsRequestTask task = new SmsRequestTask(this.activity, this.session, 0);
        // Arguments are, in order, the mobile, the card tail and the "find_signs" tag.
        task.execute(new String[]{this.card.bindMobile, bankCode, "find_signs"});
    }

    private void verifySmsCode() {
        // Spaces are stripped. The watcher enables confirm only at six characters after stripping.
        String smsCode = this.smsInput.getText().toString().replaceAll(" ", "");
        String bankCode = this.card.cardNo;
        if (bankCode.length() > 4) {
            bankCode = bankCode.substring(bankCode.length() - 4);
        }

        VerifySmsTask task = new VerifySmsTask(this, this.activity, this.session, Res.Strings.codeVerifyMessage);
        task.execute(new String[]{this.card.bindMobile, bankCode, smsCode});
    }

    private void bindViews() {
        this.confirmButton = (Button) this.findViewById(Res.Id.confirmButton);
        this.smsInput = (CardNoEditText) this.findViewById(Res.Id.smsCodeInput);
        this.resendButton = (Button) this.findViewById(Res.Id.resendButton);
        this.tipView = (TextView) this.findViewById(Res.Id.smsTip);
        this.tipView.setText(Html.fromHtml(this.buildTipText()));
    }

    private void bindListeners() {
        this.confirmButton.setOnClickListener(this);
        this.smsInput.addTextChangedListener(new SmsInputWatcher(this));
        this.resendButton.setOnClickListener(this);
    }

    private String buildTipText() {
        String tip = "";
        // With no card the tip stays empty.
        if (this.card != null) {
            tip = this.card.bindMobile;
            // Numbers of 11 or more characters keep the first three and everything from index 7,
            // so "12345678901" shows as "123****8901".
            if (!ViewUtils.isEmpty(tip) && tip.length() >= 11) {
                tip = tip.substring(0, 3) + "****" + tip.substring(7);
            }

            tip = String.format(Locale.getDefault(), Res.Strings.smsTipFormat, tip);
        }

        return tip;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(new SixDigitCodeForm(this.activity));
        this.session = SessionFactory.get(this.activity.session);
        CardConfig cardConfig = this.session.getCardConfig();
        if (cardConfig != null) {
            this.card = cardConfig.currentCard;
        }

        // For pay types 1, 6 and 7 with no current card, the last card in the list is used.
        if (this.card == null && (this.session.getDetail().payType.equals("1") || this.session.getDetail().payType.equals("6") || this.session.getDetail().payType.equals("7"))) {
            this.cards = this.session.getCardConfig().cards;
            this.card = this.cards.isEmpty() ? null : this.cards.get(this.cards.size() - 1);
        }
        if (this.card == null) { // no card to send the code for
            this.finish();
            return;
        }

        this.bindViews();
        this.bindListeners();
        // Created after the views are bound, because its callback writes to resendButton.
        this.countdown = CountdownTimer.create(2);
        this.countdown.setCallback(this.countdownListener);
        // The first code is sent automatically only if the timer reports running right after
        // creation. Otherwise the user taps resend.
        if (this.countdown.isRunning()) {
            this.requestSmsCode();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == Res.Id.confirmButton) {
            this.verifySmsCode();
        } else if (id == Res.Id.resendButton) {
            this.requestSmsCode();
        }

    }
}
