package com.zenbevio.secure.payauth;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.widget.dialog.BankPickerDialogs;

class BankListSelectListener implements BankPickerDialogs.BankItemSelectListener {
    final BankCardInputPage owner;

    BankListSelectListener(BankCardInputPage page) {
        this.owner = page;
    }

    /** A bank picked from the list instead of found by the card number. */
    @Override
    public void onBankItemSelected(BankItem item) {
        this.owner.showBankItem(item, 2);
        this.owner.bankSelectMode = "1";
    }
}
