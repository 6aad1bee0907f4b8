/*
 * Builds and shows the bank picker: a BankPickerLayout whose radio group switches one adapter
 * between a primary and a secondary list of BankItems. The adapter lives in a static field that
 * BankItemClickListener and BankTypeCheckListener also read, so opening a new picker retargets
 * both. The starting list and radio state depend on the already selected item and on which lists
 * have entries.
 */
package com.zenbevio.secure.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.ui.BankItemAdapter;
import com.zenbevio.secure.ui2.BankPickerLayout;
import com.zenbevio.secure.ui2.Res;

import java.util.List;

public class BankPickerDialogs {
    
    /**
     * Replaced on each showBankPicker call and null before the first one.
     */
    static BankItemAdapter adapter;


    public static BankPickerDialog showBankPicker(final Context context, final List primaryItems,
            final List secondaryItems, BankItem selectedItem, final BankItemSelectListener listener) {
        final View view = new BankPickerLayout(context);
        final RadioGroup group = view.findViewById(Res.Id.bankGroup);
        ListView list = view.findViewById(Res.Id.bankList);
        final BankPickerDialog dialog = new BankPickerDialog(context);
        adapter = new BankItemAdapter(context);
        adapter.setSelectedItem(selectedItem);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new BankItemClickListener(listener, dialog));
        // The check listener is attached before the group.check calls below, so those calls also
        // trigger it and set the same list that setItems has just set.
        group.setOnCheckedChangeListener(new BankTypeCheckListener(primaryItems, secondaryItems));
        // A selected item with cardType "0" opens on the secondary list.
        if (selectedItem != null && selectedItem.cardType.equals("0")) {
            adapter.setItems(secondaryItems);
            group.check(Res.Id.secondaryRadio);
            // Only an empty primary list hides the switch; a null one leaves it visible.
            if (primaryItems != null && primaryItems.size() == 0)
                group.setVisibility(View.GONE);
        } else if (primaryItems != null && primaryItems.size() == 0 && secondaryItems != null && secondaryItems.size() > 0) {
            // only the secondary list has entries, so the type switch is hidden
            adapter.setItems(secondaryItems);
            group.setVisibility(View.GONE);
        } else {
            // Default case, also reached when selectedItem is null: the primary list with its
            // radio checked, even if that list is empty or null. For example, an empty primary
            // list with a null secondary list ends up here.
            adapter.setItems(primaryItems);
            group.check(Res.Id.primaryRadio);
        }
        dialog.setContentView(view);
        dialog.setPosition(0);
        dialog.show();
        return dialog;
    }
    
    
    public interface BankItemSelectListener {
        public void onBankItemSelected(BankItem item);
    }

}
