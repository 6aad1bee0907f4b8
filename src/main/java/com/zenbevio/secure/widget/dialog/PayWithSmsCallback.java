/*
 * Handles the replies to a PayRequest made from a PayStepPanel together with its add-card flag.
 * Success goes to PayOrder.notifyResult, and failure opens the "PayFailure" screen with the result
 * bundled. A response closes the step and opens a CardInputDialog from "add_pay_para", whose
 * SmsVerifyCallback can rebuild the card panel. onFinish stops countdown timer 3 and replaces
 * cardPanel with a new CardInputPanel carrying the order, session id, input view and cancel
 * listener.
 */
package com.zenbevio.secure.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.task.PayRequest;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.widget.CountdownTimer;

import org.json.JSONObject;

class PayWithSmsCallback extends PayRequest {
    
    final PayStepPanel owner;
    
    
    PayWithSmsCallback(PayStepPanel owner, Context context, PayOrder payOrder,
            BankCard card, String addCardFlag) {
        // The flag is passed with the value it has when the request is built.
        super(context, payOrder, card, addCardFlag);
        this.owner = owner;
    }
    

    public void onStart() {
    }


    @Override
    public void onSuccess(final PayResult result) {
        payOrder.notifyResult(result);
    }


    @Override
    public void onFailure(PayResult result, String retCode, String retMsg) {
        Intent intent = new Intent(context, BaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PAY_RESULT_FAILURE", result);
        intent.putExtra("PAY_RESULT_RETCODE", retCode);
        // The message extra uses result.getMessage rather than the retMsg argument.
        intent.putExtra("PAY_RESULT_RETMSG", result.getMessage());
        intent.putExtra("activity_proxy", "PayFailure");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void onError(String error) {
    }


    @Override
    public void onResponse(JSONObject json) {
        // The step is closed before the card dialog is built, and the new dialog overwrites
        // owner.cardDialog.
        owner.closeStep();
        owner.cardDialog = new CardInputDialog(context, payOrder, owner.order,
                payOrder.getSession().sessionId, owner.inputView, json.optString("add_pay_para"));
        owner.cardDialog.show();
        owner.cardDialog.setListener(new SmsVerifyCallback(this));
    }


    @Override
    public void onFinish() {
        CountdownTimer.getTimer(3).cancel();
        // Only a showing panel is dismissed; otherwise the old reference is simply replaced by the
        // new panel.
        if (owner.cardPanel != null && owner.cardPanel.isShowing())
            owner.cardPanel.dismiss();
        owner.cardPanel = new CardInputPanel(context, payOrder, owner.order,
                payOrder.getSession().sessionId, owner.inputView, owner.cancelListener);
        owner.cardPanel.show();
    }
    
}
