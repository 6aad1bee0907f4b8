package com.zenbevio.secure.ui2;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/** Bank picker: credit / debit tabs over the bank list. */
public class BankPickerLayout extends LinearLayout {

    public BankPickerLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(HORIZONTAL);
        group.setId(Res.Id.bankGroup);
        addTab(group, Res.Id.primaryRadio, Res.Strings.CREDIT_CARD);
        addTab(group, Res.Id.secondaryRadio, Res.Strings.DEBIT_CARD);
        addView(group);
        ListView list = new ListView(context);
        list.setId(Res.Id.bankList);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static void addTab(RadioGroup group, int id, String text) {
        RadioButton tab = new RadioButton(group.getContext());
        tab.setId(id);
        tab.setText(text);
        group.addView(tab, new RadioGroup.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
