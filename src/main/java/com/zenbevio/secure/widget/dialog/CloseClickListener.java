/*
 * Dismisses the owning ExplainPopup when the bound view is clicked.
 */
package com.zenbevio.secure.widget.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    
    final ExplainPopup owner;
    

    CloseClickListener(ExplainPopup owner) {
        this.owner = owner;
    }


    public void onClick(View v) {
        owner.dismiss();
    }
    
}
