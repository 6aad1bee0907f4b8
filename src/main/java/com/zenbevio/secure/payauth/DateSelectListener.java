package com.zenbevio.secure.payauth;

import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.widget.dialog.YearMonthPicker;

import java.util.Locale;

class DateSelectListener implements YearMonthPicker.DateSetListener {
    final BankCardInputPage owner;

    DateSelectListener(BankCardInputPage page) {
        this.owner = page;
    }

    @Override
    public void onDateSet(int year, int month) {
        this.owner.expiryText.setText(String.format(Locale.getDefault(), Res.Strings.EXPIRY_DATE_FORMAT,
                (month < 10 ? "0" : "") + month, String.valueOf(year)));
    }
}
