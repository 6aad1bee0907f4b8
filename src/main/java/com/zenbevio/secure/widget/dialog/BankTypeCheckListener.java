/*
 * Swaps the shared picker adapter between the primary and secondary bank lists when the radio
 * selection changes. Any other checked id, including -1 from a cleared group, leaves the adapter
 * unchanged.
 */
package com.zenbevio.secure.widget.dialog;

import android.widget.RadioGroup;

import com.zenbevio.secure.ui2.Res;

import java.util.List;

final class BankTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    
    
    /**
     * Both lists are held by reference as passed to showBankPicker, so later changes to them show
     * on the next switch.
     */
    final List primaryItems;
    
    final List secondaryItems;
    
    
    BankTypeCheckListener(List primaryItems, List secondaryItems) {
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == Res.Id.primaryRadio)
            BankPickerDialogs.adapter.setItems(primaryItems);
        else if (checkedId == Res.Id.secondaryRadio)
            BankPickerDialogs.adapter.setItems(secondaryItems);
    }

}
