/*
 * Forwards a click to PayStepPanel.firstStep.
 */
package com.zenbevio.secure.widget.dialog;

import android.view.View;

class FirstStepClickListener implements View.OnClickListener {
    
    final PayStepPanel owner;
    
    
    FirstStepClickListener(PayStepPanel owner) {
        this.owner = owner;
    }
    

    public void onClick(View v) {
        owner.firstStep();
    }
    
}
