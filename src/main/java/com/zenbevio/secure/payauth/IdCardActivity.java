package com.zenbevio.secure.payauth;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.CardConfig;
import com.zenbevio.secure.model.OrderDetail;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.ui2.VerifyCodeForm;
import com.zenbevio.secure.util.SessionFactory;

import java.util.Locale;

/**
 * Collects a four-character entry in idInput and submits it with NestedTask. The hint names the
 * card being checked.
 */
public class IdCardActivity extends BasePage implements View.OnClickListener {
    EditText idInput;
    OrderDetail userInfo;
    Button nextButton;
    PayOrder session;
    private TextView hintView;

    private void bindViews() {
        this.nextButton = (Button) this.findViewById(Res.Id.confirmButton);
        this.idInput = (EditText) this.findViewById(Res.Id.idInput);
        this.hintView = (TextView) this.findViewById(Res.Id.idHint);
        // Pay types "1", "6" and "7" describe the last card in the list, and all others describe
        // currentCard. PatternActivity and SmsActivity test the same three types.
        if (this.userInfo.payType.equals("1") || this.userInfo.payType.equals("6") || this.userInfo.payType.equals("7")) {
            this.hintView.setText(Html.fromHtml(this.buildCardHintFromList()));
        } else {
            this.hintView.setText(Html.fromHtml(this.buildCardHint()));
        }

    }

    private void bindListeners() {
        this.nextButton.setOnClickListener(this);
        this.idInput.addTextChangedListener(new IdInputWatcher(this));
    }

    private String buildCardHint() {
        String hint = "";
        CardConfig cardConfig = this.session.getCardConfig();
        BankCard card = null;
        if (cardConfig != null) {
            card = cardConfig.currentCard;
        }

        if (card != null) {
            String cardTypeText = Res.Strings.debitCardLabel;
            String cardType;
            // Only card type "1" is labeled credit. Every other value, including unknown ones,
            // gets the debit label.
            if(card.cardType.equals("1")) {
                cardType = Res.Strings.creditCardLabel;
            }else{
                cardType = cardTypeText;
            }
            String cardId = card.cardNo;
            // Numbers shorter than four characters are shown whole, so "12345678" shows as "5678".
            if (cardId.length() >= 4) {
                cardId = cardId.substring(cardId.length() - 4);
            }

            // The last argument is the literal 4 in the same font markup. The text goes through
            // Html.fromHtml, so the tags must stay well formed.
            hint = String.format(Locale.getDefault(), Res.Strings.cardHintFormat, card.bankName, cardType, "<font color='#fe5000'>" + cardId + "</font>", "<font color='#fe5000'>" + 4 + "</font>");
        }

        // Empty when there is no card config or no current card, which leaves the hint blank.
        return hint;
    }

    private String buildCardHintFromList() {
        String hint = "";
        CardConfig cardConfig = this.session.getCardConfig();
        BankCard card = null;
        // Takes the last element of the list. An empty list leaves the hint empty.
        if (cardConfig != null && !cardConfig.cards.isEmpty()) {
            card = cardConfig.cards.get(cardConfig.cards.size() - 1);
        }

        if (card != null) {
            String cardType = "";
            String cardTypeText = Res.Strings.debitCardLabel;
            if(card.cardType.equals("1")){
                cardType = Res.Strings.creditCardLabel;
            }else {
                cardType = cardTypeText;
            }
            String cardId = card.cardNo;
            if (cardId.length() >= 4) {
                cardId = cardId.substring(cardId.length() - 4);
            }

            hint = String.format(Locale.getDefault(), Res.Strings.cardHintFormat, card.bankName, cardType, "<font color='#fe5000'>" + cardId + "</font>", "<font color='#fe5000'>" + 4 + "</font>");
        }

        return hint;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // SessionFactory.get must return a session here, because getDetail is called on it
        // directly.
        this.setContentView(new VerifyCodeForm(this.activity));
        this.session = SessionFactory.get(this.activity.session);
        this.userInfo = this.session.getDetail();

        this.bindViews();
        this.bindListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onStart(Bundle savedInstanceState) {

    }

    @Override
    public void onStop() {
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
            // Spaces are stripped before sending, so "12 34" is sent as "1234".
            String idText = this.idInput.getText().toString().replaceAll(" ", "");
            (new NestedTask(this, this.activity, this.session, Res.Strings.codeVerifyMessage, idText)).execute(new String[]{idText});
        }

    }
}
