/*
 * Forwards a click to CardInputPanel.submit, the same call ResendClickListener makes.
 */
package com.zenbevio.secure.widget.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    
    final CardInputPanel owner;
    
    
    ConfirmClickListener(CardInputPanel owner) {
        this.owner = owner;
    }


    public void onClick(View v) {
        owner.submit();
    }

}
