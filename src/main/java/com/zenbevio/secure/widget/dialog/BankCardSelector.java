package com.zenbevio.secure.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.CardConfig;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.PayResultListener;
import com.zenbevio.secure.task.PayRequest;
import com.zenbevio.secure.ui2.ConfirmButtonIcon;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.ui2.SummaryItemView;
import com.zenbevio.secure.util.BankRules;
import com.zenbevio.secure.util.ViewUtils;

import java.util.List;
import java.util.Locale;

public class BankCardSelector implements BaseActivity.ResultListener {
    BaseActivity activity = null;
    BankCard selectedCard;
    CardInputDialog cardDialog;
    private TextView titleView;
    private View summaryView;
    private TextView cardNameView;
    private BankPickerDialog dialog = null;
    BankCardDialog verifyDialog = null;
    PayOrder session;
    PayStepPanel verifier = null;
    BankCardDialog.Callback verifyCallback = new VerifyDialogCallback(this);

    String cardState = "0";
    String extraValue = "";
    PayResultListener listener;
    private CardConfig orderInfo;

    public BankCardSelector(BaseActivity activity, PayOrder remoteOrder, PayResultListener listener) {
        super();
        this.activity = activity;

        this.session = remoteOrder;
        orderInfo = this.session.getCardConfig();

        this.listener = listener;
    }


    final void showCard(BankCard card) {
        if (selectedCard != null && !selectedCard.agreementNo.equals(card.agreementNo))
        {
            cardState = "0";
        }
        selectedCard = card;
        String cardType = selectedCard.cardType.equals("1") ? Res.Strings.creditCard
                : Res.Strings.debitCard;

        String tail = selectedCard.cardNo;
        if (tail.length() >= 4)
        {
            tail = tail.substring(tail.length() - 4);
        }

        String cardName = String.format(
                Locale.getDefault(), Res.Strings.cardNameFormat,
                selectedCard.bankName, cardType, tail);
        cardNameView.setText(cardName);
    }

    private void submitCard(BankCard card) {
        new PayRequest(activity, session, card,
                Res.Strings.payRequest) {
            public void onRequestSucceed(PayResult response) {
            }
        }.start(new String[]{orderInfo.bizType, extraValue, "", cardState});
    }

    private void buildDialog() {
        dialog = new BankPickerDialog(activity);
        activity.addResultListener(4, this);

        SummaryItemView tplView = new SummaryItemView(activity);

        this.titleView = (TextView) tplView.findViewById(Res.Id.goodsInfoText);

        summaryView = tplView.findViewById(Res.Id.cardSummary);
        cardNameView = (TextView) tplView.findViewById(Res.Id.cardNameText);

        if (session.getDetail() != null)
        {
            String tplTitle = session.getDetail().payMode
                    .equals("2") ? ViewUtils.getString(activity, "ll_googds_info_prepay")
                    : ViewUtils.getString(activity, "ll_googds_info");
            titleView.setText(Html.fromHtml(String.format(Locale.getDefault(), tplTitle,
                    "<font color='#fe5000'>" + session.getDetail().amount + "元</font>",
                    session.getDetail().goodsName)));
        }

        if (session.getCardConfig() != null) {
            selectDefaultCard();
        }

        final ConfirmButtonIcon confirmIcon = new ConfirmButtonIcon(activity);

        dialog.addButton(new OnClickListener() {
            public void onClick(View v) {
                pay();
            }

        }, Res.Strings.payLabel, confirmIcon);

        summaryView.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                cardDialog = new CardInputDialog(activity, session,
                        selectedCard, extraValue, "", orderInfo.fieldFlags);
                cardDialog.setForced(true);
                cardDialog.setListener(new CardInputDialog.CardDialogListener() {

                    public void onCancel() {
                        cardDialog.dismiss();
                    }

                    public void onConfirm() {
                        cardDialog.dismiss();
                    }

                });
                cardDialog.show();
            }
        });

        dialog.layoutButtons();
        dialog.setTitleText(ViewUtils.getString(activity, "ll_title"));
        dialog.setLogo(ViewUtils.getDrawable(activity, "ll_dialog_logo"));

        dialog.setCloseButton(ViewUtils.getDrawable(activity, 300114), new OnClickListener() {

            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.setBodyView(tplView);

        dialog.setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if (listener != null) listener.onResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
            }
        });
    }

    // prefers the last usable card whose status is "0", else the first usable card
    private void selectDefaultCard() {
        List<BankCard> cards = session.getCardConfig().cards;
        BankCard defCard = null;
        BankCard fallbackCard = null;
        for (int i = cards.size() - 1; i >= 0; i--) {
            BankCard card = cards.get(i);
            if (BankRules.isDisabled(card) || BankRules.isExcluded(session.getCardConfig(), card)) {
                continue;
            }
            if (card.status.equals("0")) {
                defCard = card;
                break;
            }
            fallbackCard = card;
        }
        if (defCard != null)
            showCard(defCard);
        else if (fallbackCard != null)
            showCard(fallbackCard);
    }

    final void pay() {
        String bizType = orderInfo.bizType;
        if (bizType.equalsIgnoreCase("2") || bizType.equalsIgnoreCase("5")) {
            Intent intent = new Intent(activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "PatternLock");
            intent.putExtra("SIGNCODE_EXTRA_ACTION", "VERIFY");
            intent.putExtra("SIGNCODE_SELECT_CARD", selectedCard);
            activity.startActivityForResult(intent, 4);
        } else if (bizType.equalsIgnoreCase("1")) {
            BankCard card = ViewUtils.copyForOrder(selectedCard, session);
            submitCard(card);
        }

    }

    public void show() {
        if (dialog == null)
        {
            buildDialog();
        }

        dialog.show();
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4 && resultCode == Activity.RESULT_OK
                && data != null) {
            String bizType = orderInfo.bizType;
            extraValue = data.getStringExtra("");
            if (bizType.equals("2")) {
                BankCard card = ViewUtils.copyForOrder(selectedCard, session);
                submitCard(card);

            } else if (bizType.equals("5")) {
                BankCard card = ViewUtils.copyForOrder(selectedCard, session);
                verifier = new PayStepPanel(activity, session, card, listener);
                verifier.clientId = extraValue;
                verifier.show();

            }
        }
    }

    public void dismiss() {
        ViewUtils.dismissDialog(dialog);
        ViewUtils.dismissDialog(verifyDialog);
        if (verifier != null)
        {
            verifier.close();
        }
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : false;
    }

    public void refreshSelection() {
        if (selectedCard == null || session.getCardConfig() == null) {
            return;
        }
        List<BankCard> cards = session.getCardConfig().cards;

        BankCard target = null;

        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).agreementNo.equals(selectedCard.agreementNo)) {
                target = cards.get(i);
                break;
            }
        }

        if (target != null) {
            showCard(target);
        } else if (!cards.isEmpty()) {
            selectDefaultCard();
        }
    }
}
