/*
 * Opens the phone number change screen for the panel's bank card, passing the card as an extra and
 * asking for a result with request code 6. Nothing happens when the panel has no card.
 */
package com.zenbevio.secure.widget.dialog;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.util.ViewUtils;

class ModifyPhoneClickListener implements View.OnClickListener {
    
    final CardInputPanel owner;
    
    
    ModifyPhoneClickListener(CardInputPanel owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        if (owner.bankCard != null) {
            // The prompt row is hidden before leaving and stays hidden after return unless other
            // code shows it again.
            ViewUtils.hide(owner.promptRow);
            Intent intent = new Intent(owner.activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "ModifyPhoneNum");
            intent.putExtra("intent_extra_bank_card", owner.bankCard);
            ((BaseActivity) owner.activity).startActivityForResult(intent, 6);
        }
    }

}
