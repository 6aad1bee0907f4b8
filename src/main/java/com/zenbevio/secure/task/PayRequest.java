package com.zenbevio.secure.task;

import android.content.Context;
import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A payment with a card (SignedRequestTask joined here): sends {params, card} to "pay". Paid → payOrder.notifyResult;
 * declined → the "PayFailure" page; an answer asking for more card fields ("add_pay_para") → onResponse.
 */
public class PayRequest extends BaseTask {
    protected final BankCard card;

    public PayRequest(Context context, PayOrder payOrder, BankCard card, String message) {
        this(context, payOrder, card, "pay", message);
    }

    /** The first step of a payment by code: the gateway has the code sent to the card's reserved phone. */
    public PayRequest(Context context, PayOrder payOrder, BankCard card, int mode) {
        this(context, payOrder, card, "pay/sms", null);
    }

    protected PayRequest(Context context, PayOrder payOrder, BankCard card, String service, String message) {
        super(context, payOrder, service, message);
        this.card = card;
    }

    public void start(String[] params) {
        execute(params);
    }

    @Override
    protected void addToBody(JSONObject body) throws JSONException {
        if (card != null) body.put("card", card.toJson());
    }

    @Override
    void onAnswer(JSONObject json) {
        if (json.optString("add_pay_para", "").length() > 0) onResponse(json);
        else super.onAnswer(json);
    }

    @Override
    public final void onSuccess(JSONObject result) {
        onSuccess(new PayResult(result.toString()));
    }

    @Override
    public final void onFailure(JSONObject result, String code, String message) {
        onFailure(new PayResult(result.toString()), code, message);
    }

    @Override
    void onNoAnswer(String error) {
        onError(error);
        onFinish();
    }

    public void onSuccess(PayResult result) {
        onRequestSucceed(result);
        payOrder.notifyResult(result);
    }

    /** The payment went through (before the caller hears of it). */
    public void onRequestSucceed(PayResult result) {
    }

    public void onFailure(PayResult result, String retCode, String retMsg) {
        Intent intent = new Intent(context, BaseActivity.class);
        intent.putExtra("activity_proxy", "PayFailure");
        intent.putExtra("PAY_RESULT_FAILURE", result);
        intent.putExtra("PAY_RESULT_RETCODE", retCode);
        intent.putExtra("PAY_RESULT_RETMSG", retMsg);
        context.startActivity(intent);
    }

    /** The gateway asks for more card fields (JSON "add_pay_para"). */
    public void onResponse(JSONObject json) {
    }

    /** After a request that got no answer. */
    public void onFinish() {
    }
}
