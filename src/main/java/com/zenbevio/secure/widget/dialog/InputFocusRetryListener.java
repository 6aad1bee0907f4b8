/*
 * Makes the PayPanel's input view focusable, focuses it and starts input. setFocusable comes first
 * because requestFocus has no effect on a view that cannot take focus.
 */
package com.zenbevio.secure.widget.dialog;

import android.view.View;

class InputFocusRetryListener implements View.OnClickListener {
    
    final PayPanel owner;
    
    
    InputFocusRetryListener(PayPanel owner) {
        this.owner = owner;
    }


    public void onClick(View v) {
        owner.inputView.setFocusable(true);
        owner.inputView.requestFocus();
        owner.startInput();
    }

}
