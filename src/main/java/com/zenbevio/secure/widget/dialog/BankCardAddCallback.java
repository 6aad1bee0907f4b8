/*
 * Handles the reply to a PayRequest started from a PayStepPanel. Only onResponse acts. It builds a
 * CardInputDialog from the panel's order, client id and input view plus the response's
 * "add_pay_para" value, shows it, and attaches a BankCardAddVerifyCallback so the user's answer
 * lands in the panel's addCardFlag. The other lifecycle hooks are left empty.
 */
package com.zenbevio.secure.widget.dialog;

import android.content.Context;

import com.zenbevio.secure.task.PayRequest;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

class BankCardAddCallback extends PayRequest {
    
    
    /**
     * The panel whose cardDialog and addCardFlag fields this request and its dialog listener
     * write.
     */
    final PayStepPanel owner;
    
    
    BankCardAddCallback(PayStepPanel owner, Context context, PayOrder payOrder, BankCard card, int type) {
        super(context, payOrder, card, type);
        this.owner = owner;
    }
    

    @Override
    public void onStart() {
    }


    @Override
    public void onSuccess(PayResult result) {
    }


    @Override
    public void onFailure(PayResult result, String retCode, String retMsg) {
    }


    @Override
    public void onError(String error) {
    }


    @Override
    public void onResponse(JSONObject json) {
        // optString returns an empty string instead of throwing when "add_pay_para" is absent, so
        // a reply without it still opens the dialog; the new dialog replaces whatever
        // owner.cardDialog held before.
        owner.cardDialog = new CardInputDialog(context, payOrder, owner.order,
                owner.clientId, owner.inputView, json.optString("add_pay_para"));
        owner.cardDialog.show();
        owner.cardDialog.setListener(new BankCardAddVerifyCallback(this));
    }


    @Override
    public void onFinish() {
    }

}
