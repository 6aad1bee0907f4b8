package com.zenbevio.secure.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.ui.BankCardAdapter;
import com.zenbevio.secure.ui2.Res;

/** The bound cards of the order, grouped by type; a tap picks one. */
public class BankCardDialog extends Dialog {

    public interface Callback {
        void onCardSelected(BankCard card);

        void onCardCleared();
    }

    final BankCardAdapter cardAdapter;
    Callback cardListener;

    public BankCardDialog(Context context, PayOrder order, Callback listener) {
        super(context);
        this.cardListener = listener;
        cardAdapter = new BankCardAdapter(context, order);
        cardAdapter.setCards(order.getCardConfig().cards);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        list.setAdapter(cardAdapter);
        list.setOnItemClickListener(new BankCardItemClickListener(this));
        root.addView(list);
        Button cancel = new Button(context);
        cancel.setText(Res.Strings.cancel);
        cancel.setOnClickListener(new CancelClickListener(this));
        root.addView(cancel);
        setContentView(root);
    }
}
