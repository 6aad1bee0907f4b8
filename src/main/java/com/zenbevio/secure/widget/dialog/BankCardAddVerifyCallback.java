/*
 * Records the user's answer in the card dialog opened by BankCardAddCallback on the PayStepPanel
 * two levels up: confirm sets addCardFlag to "1", cancel sets it to "0".
 */
package com.zenbevio.secure.widget.dialog;

class BankCardAddVerifyCallback implements CardInputDialog.CardDialogListener {
    
    
    final BankCardAddCallback owner;
    
    
    BankCardAddVerifyCallback(BankCardAddCallback owner) {
        this.owner = owner;
    }
    

    @Override
    public void onConfirm() {
        // verifyDialog may be null, in which case no picker opens but the flag below is still set.
        if (owner.owner.verifyDialog != null) {
            owner.owner.verifyDialog.buildDialog();
            owner.owner.verifyDialog.showDatePicker();
        }
        owner.owner.addCardFlag = "1";
    }


    @Override
    public void onCancel() {
        owner.owner.addCardFlag = "0";
    }

}
