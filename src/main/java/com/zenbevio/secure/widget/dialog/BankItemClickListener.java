/*
 * Passes a tapped bank row from the picker's shared adapter to the caller's
 * BankItemSelectListener, then closes the picker.
 */
package com.zenbevio.secure.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.zenbevio.secure.model.BankItem;

final class BankItemClickListener implements AdapterView.OnItemClickListener {
    
    
    final BankPickerDialogs.BankItemSelectListener listener;
    
    
    final BankPickerDialog dialog;


    BankItemClickListener(BankPickerDialogs.BankItemSelectListener listener, BankPickerDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the static adapter in BankPickerDialogs, so it reflects the picker opened last and
        // whichever list the radio group currently shows.
        BankItem bankItem = BankPickerDialogs.adapter.getBankItem(position);
        listener.onBankItemSelected(bankItem);
        // Dismissal comes after the listener call, so the listener runs while the picker is still
        // showing.
        dialog.dismiss();
    }

}
