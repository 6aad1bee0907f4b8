package com.zenbevio.secure.payauth;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.CardConfig;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.util.BankRules;
import com.zenbevio.secure.util.SessionFactory;
import com.zenbevio.secure.widget.dialog.AgreementDialog;
import com.zenbevio.secure.widget.dialog.BankCardSelector;
import com.zenbevio.secure.widget.dialog.PayPanel;

import java.util.List;

/**
 * Opens the agreement dialog or a payment dialog based on the card config. It restarts at PayMain
 * when the card check fails.
 */
public class PaymentActivity extends BasePage{
    private BankCardSelector passwordDialog = null;
    private PayOrder session;
    private PayPanel smsDialog = null;
    private AgreementDialog agreementDialog = null;
    private CardConfig payInfo;

    private void showPaymentDialog() {
        // bizType 1, 2 and 5 open the card selector and 4 opens the pay panel. Any other value
        // opens no dialog.
        String t = payInfo.bizType;
        if (t.equalsIgnoreCase("2") || t.equalsIgnoreCase("5")) {
            // The previous dialog is dismissed before it is replaced, so only one is held at a
            // time.
            if (passwordDialog != null) {
                passwordDialog.dismiss();
            }

            passwordDialog = new BankCardSelector(this.activity, this.session, this.listener);
            passwordDialog.show();
        } else if (t.equalsIgnoreCase("1")) {
            if (this.passwordDialog != null) {
                this.passwordDialog.dismiss();
            }

            this.passwordDialog = new BankCardSelector(this.activity, this.session, this.listener);
            this.passwordDialog.show();
        } else if (t.equalsIgnoreCase("4")) {
            if (this.smsDialog != null) {
                this.smsDialog.dismiss();
            }

            this.smsDialog = new PayPanel(this.activity, this.session, this.listener);
            this.smsDialog.show();
        }


    }

    private void showAgreementDialog() {
        if (this.agreementDialog != null) {
            this.agreementDialog.dismiss();
        }

        this.agreementDialog = new AgreementDialog(this.activity, this.session);
        this.agreementDialog.listener = this.listener;
        this.agreementDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On request 1 with RESULT_OK, the agreement dialog is closed and the payment dialog
        // replaces it.
        if (requestCode == 1 && resultCode == android.app.Activity.RESULT_OK) {
            this.agreementDialog.dismiss();
            this.showPaymentDialog();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.session = SessionFactory.get(this.activity.session);
        // With no session nothing is shown and payInfo stays null, so onResume does nothing.
        if (this.session != null) {
            this.payInfo = this.session.getCardConfig();
            // Only the string true, in any case, requires the agreement first. Null or any other
            // value goes straight to payment.
            if ("true".equalsIgnoreCase(this.payInfo.agreementRequired)) {
                this.showAgreementDialog();
            } else {
                this.showPaymentDialog();
            }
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
        if (this.payInfo != null) {
            List<BankCard> cards = this.payInfo.cards;
            // Only the dialog currently showing is refreshed, and the card selector is checked
            // first.
            if (cards != null && !cards.isEmpty() && BankRules.checkCards(this.payInfo, cards)) {
                if (this.passwordDialog != null && this.passwordDialog.isShowing()) {
                    this.passwordDialog.refreshSelection();
                } else if (this.smsDialog != null && this.smsDialog.isShowing()) {
                    this.smsDialog.refresh();
                }
            } else {
                // When the list is empty or fails BankRules.checkCards, the flow restarts at
                // PayMain and this page closes.
                Intent intent = new Intent(this.activity, BaseActivity.class);
                intent.putExtra("activity_proxy", "PayMain");
                this.startActivity(intent);
                this.finish();
            }
        }

    }

    @Override
    public void onDestroy() {
        // All three dialogs are dismissed so none outlives the page.
        if (this.smsDialog != null) {
            this.smsDialog.dismiss();
        }

        if (this.passwordDialog != null) {
            this.passwordDialog.dismiss();
        }

        if (this.agreementDialog != null) {
            this.agreementDialog.dismiss();
        }

    }

}
