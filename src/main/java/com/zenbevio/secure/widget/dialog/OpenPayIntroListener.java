/*
 * Opens the "PayIntro" screen through BaseActivity from the PayStepPanel's activity. Unlike the
 * management and auth screens, it is started without asking for a result.
 */
package com.zenbevio.secure.widget.dialog;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

class OpenPayIntroListener implements View.OnClickListener {
    
    final PayStepPanel owner;
    
    
    OpenPayIntroListener(PayStepPanel owner) {
        this.owner = owner;
    }


    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, BaseActivity.class);
        intent.putExtra("activity_proxy", "PayIntro");
        owner.activity.startActivity(intent);
    }

}
