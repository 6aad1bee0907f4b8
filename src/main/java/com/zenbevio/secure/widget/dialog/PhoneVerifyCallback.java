/*
 * Handles the replies to a PayRequest built with an int type from a CardInputPanel, and only two
 * hooks act. Server error "700315" rebuilds the SMS dialog when it could not be dismissed and
 * shows the message on the panel, while other codes get the base handling. A response opens a
 * CardInputDialog from "add_pay_para" whose listener records the user's choice in addCardFlag.
 */
package com.zenbevio.secure.widget.dialog;

import android.content.Context;

import com.zenbevio.secure.task.PayRequest;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

class PhoneVerifyCallback extends PayRequest {
    
    final CardInputPanel owner;
    
    
    PhoneVerifyCallback(CardInputPanel owner, Context context, PayOrder payOrder, BankCard card, int type) {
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
    public void onServerError(JSONObject json, String result, String message) {
        if ("700315".equals(result)) {
            // dismiss reports success as a boolean here, and only a false result leads to
            // buildDialog before the error is shown.
            if (!owner.smsDialog.dismiss()) {
                owner.smsDialog.buildDialog();
            }
            owner.showError(message);
        } else {
            super.onServerError(json, result, message);
        }
    }


    @Override
    public void onResponse(JSONObject json) {
        // The new dialog overwrites addCardDialog and gets the card, the session id, an empty
        // string and the response's "add_pay_para" value, which is empty when the key is absent.
        owner.addCardDialog = new CardInputDialog(context, payOrder, owner.bankCard,
                payOrder.getSession().sessionId, "", json.optString("add_pay_para"));
        owner.addCardDialog.show();
        owner.addCardDialog.setListener(new PhoneVerifyResultCallback(this));
    }


    @Override
    public void onFinish() {
    }

}
