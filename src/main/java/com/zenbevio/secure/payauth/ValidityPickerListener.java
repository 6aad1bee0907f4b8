package com.zenbevio.secure.payauth;

import com.zenbevio.secure.widget.dialog.OptionListDialog;

class ValidityPickerListener implements OptionListDialog.ItemSelectListener {
    final BankCardInputPage owner;

    ValidityPickerListener(BankCardInputPage page) {
        this.owner = page;
    }

    @Override
    public void onItemSelected(String[] row) {
        this.owner.creditHintText.setText(row[0]);
    }
}
