/*
 * Forwards a click to CardInputPanel.reset.
 */
package com.zenbevio.secure.widget.dialog;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    
    final CardInputPanel owner;
    
    
    ResetClickListener(CardInputPanel owner) {
        this.owner = owner;
    }


    public void onClick(View v) {
        owner.reset();
    }

}
