/*
 * Listens to the card dialog opened by IdCardPayCallback. Confirm stops timer 3, replaces any
 * showing nested panel with a new CardInputPanel and sets addCardFlag to "1"; cancel sets it to
 * "0".
 */
package com.zenbevio.secure.widget.dialog;

import com.zenbevio.secure.widget.CountdownTimer;

class IdCardPayResultCallback implements CardInputDialog.CardDialogListener {
    
    final IdCardPayCallback owner;
    
    
    IdCardPayResultCallback(IdCardPayCallback owner) {
        this.owner = owner;
    }


    public void onConfirm() {
        CountdownTimer.getTimer(3).cancel();
        if (owner.owner.nestedPanel != null && owner.owner.nestedPanel.isShowing())
            owner.owner.nestedPanel.dismiss();
        // Built with the same arguments as IdCardPayCallback.onFinish, so the outer panel's forced
        // mode carries over.
        owner.owner.nestedPanel = new CardInputPanel(owner.context, owner.payOrder, owner.owner.bankCard,
                owner.payOrder.getSession().sessionId, "", owner.owner.forced);
        owner.owner.nestedPanel.show();
        owner.owner.addCardFlag = "1";
    }


    public void onCancel() {
        owner.owner.addCardFlag = "0";
    }

}
