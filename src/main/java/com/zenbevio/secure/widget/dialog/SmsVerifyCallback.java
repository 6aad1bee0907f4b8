/*
 * Listens to the card dialog opened by PayWithSmsCallback. Confirm stops countdown timer 3,
 * dismisses the step panel's card panel if it is showing, builds and shows a new CardInputPanel
 * with the same arguments as PayWithSmsCallback.onFinish, and sets addCardFlag to "1"; cancel sets
 * it to "0".
 */
package com.zenbevio.secure.widget.dialog;

import com.zenbevio.secure.widget.CountdownTimer;

class SmsVerifyCallback implements CardInputDialog.CardDialogListener {
    
    
    final PayWithSmsCallback owner;
    
    
    SmsVerifyCallback(PayWithSmsCallback owner) {
        this.owner = owner;
    }


    public void onConfirm() {
        CountdownTimer.getTimer(3).cancel();
        if (owner.owner.cardPanel != null && owner.owner.cardPanel.isShowing())
            owner.owner.cardPanel.dismiss();
        owner.owner.cardPanel = new CardInputPanel(owner.context, owner.payOrder, owner.owner.order,
                owner.payOrder.getSession().sessionId, owner.owner.inputView, owner.owner.cancelListener);
        owner.owner.cardPanel.show();
        
        // The flag is set only after the new panel is already showing.
        owner.owner.addCardFlag = "1";
    }


    public void onCancel() {
        owner.owner.addCardFlag = "0";
    }

}
