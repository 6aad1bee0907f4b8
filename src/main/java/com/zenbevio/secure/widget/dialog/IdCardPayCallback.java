/*
 * Handles the replies to a token-based PayRequest made from a CardInputPanel. Success hands the
 * result to the PayOrder. Failure opens the "PayFailure" screen with the result, code and message.
 * Server error "700315" shows its message on the panel, and other codes get the base handling. A
 * response closes the panel and opens a CardInputDialog built from "add_pay_para", whose listener
 * can rebuild a panel. onFinish stops countdown timer 3 and replaces the nested panel.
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

class IdCardPayCallback extends PayRequest {
    
    final CardInputPanel owner;
    
    
    IdCardPayCallback(CardInputPanel owner, Context context, PayOrder payOrder, BankCard card, String token) {
        super(context, payOrder, card, token);
        this.owner = owner;
    }
    

    @Override
    public void onStart() {
        // Clears the entered code and disables next for the duration of the request.
        owner.codeField.setText("");
        owner.nextButton.setEnabled(false);
    }


    @Override
    public void onSuccess(final PayResult result) {
        payOrder.notifyResult(result);
    }


    @Override
    public void onFailure(PayResult result, String retCode, String retMsg) {
        Intent intent = new Intent(context, BaseActivity.class);
        Bundle bundle = new Bundle();
        // The failure result travels as a Parcelable in a bundle, while code and message are plain
        // extras. The message extra comes from result.getMessage, not from retMsg.
        bundle.putParcelable("PAY_RESULT_FAILURE", result);
        intent.putExtra("PAY_RESULT_RETCODE", retCode);
        intent.putExtra("PAY_RESULT_RETMSG", result.getMessage());
        intent.putExtra("activity_proxy", "PayFailure");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void onError(String error) {
    }
    
    
    @Override
    public void onServerError(JSONObject json, String result, String message) {
        // The constant comes first, so a null result code falls through to the base handling
        // instead of throwing.
        if ("700315".equals(result)) {
            owner.showError(message);
        } else {
            super.onServerError(json, result, message);
        }
    }


    @Override
    public void onResponse(JSONObject json) {
        // The panel closes before the card dialog opens, and the new dialog overwrites
        // addCardDialog.
        owner.dismiss();
        owner.addCardDialog = new CardInputDialog(context, payOrder, owner.bankCard,
                payOrder.getSession().sessionId, "", json.optString("add_pay_para"));
        owner.addCardDialog.show();
        owner.addCardDialog.setListener(new IdCardPayResultCallback(this));
    }


    @Override
    public void onFinish() {
        // Stops countdown timer 3 before any panel is replaced.
        CountdownTimer.getTimer(3).cancel();
        // A nested panel that is showing is dismissed first, so only the new one stays on screen.
        // The new panel reuses the session id, an empty string and the outer panel's forced flag.
        if (owner.nestedPanel != null && owner.nestedPanel.isShowing())
            owner.nestedPanel.dismiss();
        owner.nestedPanel = new CardInputPanel(context, payOrder, owner.bankCard,
                payOrder.getSession().sessionId, "", owner.forced);
        owner.nestedPanel.show();
    }

}
