/*
 * From a PayPanel, starts BaseActivity with the "BankCardManage" proxy name for a result with
 * request code 7. owner.activity must be a BaseActivity or the cast throws.
 */
package com.zenbevio.secure.widget.dialog;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

class OpenBankCardManageListener implements View.OnClickListener {
    
    final PayPanel owner;
    
    
    OpenBankCardManageListener(PayPanel owner) {
        this.owner = owner;
    }


    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, BaseActivity.class);
        intent.putExtra("activity_proxy", "BankCardManage");
        ((BaseActivity) owner.activity).startActivityForResult(intent, 7);
    }

}
