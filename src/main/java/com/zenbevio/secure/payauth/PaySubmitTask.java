package com.zenbevio.secure.payauth;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.PayRequest;
import com.zenbevio.secure.util.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** First step of a new-card payment: the gateway checks the card and sends the payment code to its mobile. */
class PaySubmitTask extends PayRequest {
    final BankCardInputPage owner;
    final JSONObject records;

    PaySubmitTask(BankCardInputPage page, Context context, PayOrder payOrder, BankCard card, int mode, JSONObject records) {
        super(context, payOrder, card, "pay/sms", null);
        this.owner = page;
        this.records = records;
    }

    @Override
    protected void addToBody(JSONObject body) throws JSONException {
        super.addToBody(body);
        body.putOpt("records", this.records);
    }

    @Override
    public void onSuccess(PayResult result) {
        this.owner.countdown.resume();
        this.owner.authCodeEdit.requestFocus();
    }

    @Override
    public void onFailure(PayResult result, String retCode, String retMsg) {
        this.owner.countdown.resume();
        ViewUtils.showToast(this.context, retMsg, Toast.LENGTH_SHORT);
    }
}
