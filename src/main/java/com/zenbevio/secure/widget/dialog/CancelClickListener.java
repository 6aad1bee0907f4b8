/*
 * Cancels the owning BankCardDialog when the bound view is clicked, using cancel rather than
 * dismiss.
 */
package com.zenbevio.secure.widget.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    
    final BankCardDialog owner;
    
    
    CancelClickListener(BankCardDialog owner) {
        this.owner = owner;
    }


    public void onClick(View v) {
        owner.cancel();
    }

}
