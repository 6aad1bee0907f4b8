/*
 * When the AgreementDialog is cancelled, reports a PayResult with ret_code "1006" and the fixed
 * cancel message to the dialog's result listener.
 */
package com.zenbevio.secure.widget.dialog;

import android.content.DialogInterface;

import com.zenbevio.secure.model.PayResult;

class CancelIdCardListener implements DialogInterface.OnCancelListener {
    
    final AgreementDialog owner;
    
    
    CancelIdCardListener(AgreementDialog owner) {
        this.owner = owner;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        owner.listener.onResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
    }

}
