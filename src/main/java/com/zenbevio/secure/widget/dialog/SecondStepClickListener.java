/*
 * Forwards a click to PayStepPanel.secondStep.
 */
package com.zenbevio.secure.widget.dialog;

import android.view.View;

class SecondStepClickListener implements View.OnClickListener {
    
    final PayStepPanel owner;
    
    
    SecondStepClickListener(PayStepPanel owner) {
        this.owner = owner;
    }
    

    public void onClick(View v) {
        owner.secondStep();
    }
    
}
