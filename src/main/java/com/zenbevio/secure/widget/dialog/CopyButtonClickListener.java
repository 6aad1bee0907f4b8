/*
 * Opens the bank picker through NavigationHelper with the panel's activity, cancel listener and
 * bankList. That list keeps its prior value until BankListLoadCallback stores a loaded one.
 */
package com.zenbevio.secure.widget.dialog;

import android.view.View;

import com.zenbevio.secure.util.NavigationHelper;

class CopyButtonClickListener implements View.OnClickListener {
    
    final CardInputPanel owner;
    
    
    CopyButtonClickListener(CardInputPanel owner) {
        this.owner = owner;
    }


    public void onClick(View v) {
        NavigationHelper.openBankPicker(owner.activity,
                owner.cancelListener, owner.bankList);
    }

}
