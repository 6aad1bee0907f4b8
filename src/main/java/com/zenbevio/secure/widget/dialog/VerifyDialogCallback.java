package com.zenbevio.secure.widget.dialog;

import com.zenbevio.secure.model.BankCard;

class VerifyDialogCallback implements BankCardDialog.Callback {

    final BankCardSelector owner;

    VerifyDialogCallback(BankCardSelector owner) {
        this.owner = owner;
    }

    @Override
    public void onCardSelected(BankCard card) {
        owner.showCard(card);
    }

    @Override
    public void onCardCleared() {
    }
}
