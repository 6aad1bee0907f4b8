/*
 * Opens the bank card management screen from a CardInputPanel by starting BaseActivity with the
 * "BankCardManage" proxy name and asking for a result.
 */
package com.zenbevio.secure.widget.dialog;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

class BankCardManageClickListener implements View.OnClickListener {
    
    
    final CardInputPanel owner;
    
    
    BankCardManageClickListener(CardInputPanel owner) {
        this.owner = owner;
    }


    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, BaseActivity.class);
        intent.putExtra("activity_proxy", "BankCardManage");
        ((BaseActivity) owner.activity).startActivityForResult(intent, 7);
    }

}
