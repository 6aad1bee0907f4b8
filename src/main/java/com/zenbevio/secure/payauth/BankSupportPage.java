package com.zenbevio.secure.payauth;

import android.os.Bundle;
import android.widget.ListView;

import com.zenbevio.secure.model.CardConfig;
import com.zenbevio.secure.ui.BankItemAdapter;
import com.zenbevio.secure.util.SessionFactory;

import java.util.ArrayList;
import java.util.List;

/** Page "BankSupport": the banks the order can be paid with (debit, then credit). */
public class BankSupportPage extends BasePage {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        CardConfig config = SessionFactory.get(this.activity.session).getCardConfig();
        List banks = new ArrayList(config.debitBanks);
        banks.addAll(config.creditBanks);
        BankItemAdapter adapter = new BankItemAdapter(this.activity);
        adapter.setItems(banks);
        ListView list = new ListView(this.activity);
        list.setAdapter(adapter);
        this.setContentView(list);
    }
}
