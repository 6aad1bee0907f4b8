package com.zenbevio.secure.payauth;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.task.PayRequest;

/** Pays the order with the new card and the SMS code {token, "", smsCode, bankSelectMode}. */
class CardSubmitTask extends PayRequest {
    final BankCardInputPage owner;

    CardSubmitTask(BankCardInputPage page, Context context, PayOrder payOrder, BankCard card, String message, BankCard newCard) {
        super(context, payOrder, card, message);
        this.owner = page;
    }
}
