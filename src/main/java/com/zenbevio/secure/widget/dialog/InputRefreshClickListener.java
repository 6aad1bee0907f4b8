/*
 * Forwards a click to PayPanel.refresh.
 */
package com.zenbevio.secure.widget.dialog;

import android.view.View;

class InputRefreshClickListener implements View.OnClickListener {
    
    final PayPanel owner;
    
    
    InputRefreshClickListener(PayPanel owner) {
        this.owner = owner;
    }


    public void onClick(View v) {
        owner.refresh();
    }

}
