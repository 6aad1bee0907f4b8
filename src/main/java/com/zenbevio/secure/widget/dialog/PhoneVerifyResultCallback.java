/*
 * Records the user's answer in the card dialog opened by PhoneVerifyCallback: confirm sets the
 * panel's addCardFlag to "1", cancel sets it to "0".
 */
package com.zenbevio.secure.widget.dialog;

class PhoneVerifyResultCallback implements CardInputDialog.CardDialogListener {
    
    final PhoneVerifyCallback owner;
    
    
    PhoneVerifyResultCallback(PhoneVerifyCallback owner) {
        this.owner = owner;
    }


    public void onConfirm() {
        owner.owner.addCardFlag = "1";
    }


    public void onCancel() {
        owner.owner.addCardFlag = "0";
    }

}
