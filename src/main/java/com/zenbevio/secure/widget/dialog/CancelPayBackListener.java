/*
 * Reports a PayResult with ret_code "1006" and the fixed cancel message to the CardInputPanel's
 * cancelListener when the dialog it is set on is cancelled.
 */
package com.zenbevio.secure.widget.dialog;

import android.content.DialogInterface;

import com.zenbevio.secure.model.PayResult;

class CancelPayBackListener implements DialogInterface.OnCancelListener {
    
    final CardInputPanel owner;
    
    
    CancelPayBackListener(CardInputPanel owner) {
        this.owner = owner;
    }


    public void onCancel(DialogInterface dialog) {
        owner.cancelListener.onResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
    }

}
