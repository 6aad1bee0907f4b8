/*
 * An AsyncRequest whose only override stores the loaded bank list on the CardInputPanel, where
 * CopyButtonClickListener reads it to open the bank picker.
 */
package com.zenbevio.secure.widget.dialog;

import android.content.Context;

import com.zenbevio.secure.task.AsyncRequest;
import com.zenbevio.secure.model.PayOrder;

import java.util.List;

class BankListLoadCallback extends AsyncRequest {
    
    
    final CardInputPanel owner;


    BankListLoadCallback(CardInputPanel owner, Context context, String path,
            PayOrder order, String service, boolean showProgress) {
        super(context, path, order, service, showProgress);
        this.owner = owner;
    }


    @Override
    public void onBankListLoaded(List list) {
        // Overwrites any earlier list; until this runs, owner.bankList keeps its prior value.
        owner.bankList = list;
    }

}
