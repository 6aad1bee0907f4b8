/*
 * Forwards a click to CardInputPanel.submit, the same call ConfirmClickListener makes.
 */
package com.zenbevio.secure.widget.dialog;

import android.view.View;

class ResendClickListener implements View.OnClickListener {
    
    final CardInputPanel owner;
    
    
    ResendClickListener(CardInputPanel owner) {
        this.owner = owner;
    }


    public void onClick(View v) {
        owner.submit();
    }

}
