/*
 * Closes the PayPanel and then passes a ret_code "1006" PayResult to its cancelListener, so the
 * panel is already dismissed when the listener runs.
 */
package com.zenbevio.secure.widget.dialog;

import android.view.View;

import com.zenbevio.secure.model.PayResult;

class CancelPayClickListener implements View.OnClickListener {
    
    final PayPanel owner;
    
    
    CancelPayClickListener(PayPanel owner) {
        this.owner = owner;
    }


    public void onClick(View v) {
        owner.dismiss();
        owner.cancelListener.onResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
    }

}
