/*
 * Reports a ret_code "1006" PayResult to the PayPanel's cancelListener. It implements
 * OnCancelListener, so it runs on cancellation and not on a plain dismiss.
 */
package com.zenbevio.secure.widget.dialog;

import android.content.DialogInterface;

import com.zenbevio.secure.model.PayResult;

class CancelPayDismissListener implements DialogInterface.OnCancelListener {
    
    final PayPanel owner;
    
    
    CancelPayDismissListener(PayPanel owner) {
        this.owner = owner;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        owner.cancelListener.onResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
    }

}
