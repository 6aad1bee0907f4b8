/*
 * On click, shows the CardInputPanel's form row and hides its prompt row, without touching any
 * field contents.
 */
package com.zenbevio.secure.widget.dialog;

import android.view.View;

import com.zenbevio.secure.util.ViewUtils;

class ClearFieldsClickListener implements View.OnClickListener {
    
    final CardInputPanel owner;
    
    
    ClearFieldsClickListener(CardInputPanel owner) {
        this.owner = owner;
    }
    

    public void onClick(View v) {
        ViewUtils.show(owner.formRow);
        ViewUtils.hide(owner.promptRow);
    }


}
