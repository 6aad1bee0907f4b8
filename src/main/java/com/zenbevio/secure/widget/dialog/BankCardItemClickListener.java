/*
 * Turns a tap in a BankCardDialog's list into a listener call: the row's card goes to
 * onCardSelected, a row without a card goes to onCardCleared, and the dialog then closes.
 */
package com.zenbevio.secure.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.zenbevio.secure.model.BankCard;

class BankCardItemClickListener implements AdapterView.OnItemClickListener {
    
    final BankCardDialog owner;
    
    
    BankCardItemClickListener(BankCardDialog owner) {
        this.owner = owner;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getCardItem must return a non-null item for every tapped position, or reading .card
        // throws before the listener runs.
        BankCard card = owner.cardAdapter.getCardItem(position).card;
        if (owner.cardListener != null) {
            if (card != null) {
                owner.cardListener.onCardSelected(card);
            } else {
                owner.cardListener.onCardCleared();
            }
        }
        // Any exception from dismiss is swallowed, so the listener call above stands even if the
        // dialog can no longer be closed.
        try {
            owner.dismiss();
        } catch (Exception e) {
        }
    }

}
