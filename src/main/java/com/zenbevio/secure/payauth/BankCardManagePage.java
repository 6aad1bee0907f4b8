package com.zenbevio.secure.payauth;

import android.os.Bundle;
import android.widget.ListView;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.ui.BankCardAdapter;
import com.zenbevio.secure.util.SessionFactory;

/** Page "BankCardManage": the bound cards of the order. */
public class BankCardManagePage extends BasePage {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        PayOrder order = SessionFactory.get(this.activity.session);
        BankCardAdapter adapter = new BankCardAdapter(this.activity, order);
        adapter.setCards(order.getCardConfig().cards);
        ListView list = new ListView(this.activity);
        list.setAdapter(adapter);
        this.setContentView(list);
    }
}
