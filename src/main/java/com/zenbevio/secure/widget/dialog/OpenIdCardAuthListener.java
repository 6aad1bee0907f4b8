/*
 * Starts BaseActivity with the "PayAuthIdCard" proxy name from the AgreementDialog's activity,
 * asking for a result with request code 1.
 */
package com.zenbevio.secure.widget.dialog;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

class OpenIdCardAuthListener implements View.OnClickListener {
    
    final AgreementDialog owner;
    
    
    OpenIdCardAuthListener(AgreementDialog owner) {
        this.owner = owner;
    }


    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, BaseActivity.class);
        intent.putExtra("activity_proxy", "PayAuthIdCard");
        owner.activity.startActivityForResult(intent, 1);
    }

}
