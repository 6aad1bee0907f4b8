/*
 * On click, lets the PayPanel's input view take focus, requests focus and calls startInput. The
 * focus must be enabled before requestFocus for it to succeed.
 */
package com.zenbevio.secure.widget.dialog;

import android.view.View;

class InputFocusSubmitListener implements View.OnClickListener {
    
    final PayPanel owner;
    
    
    InputFocusSubmitListener(PayPanel owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        owner.inputView.setFocusable(true);
        owner.inputView.requestFocus();
        owner.startInput();
    }

}
