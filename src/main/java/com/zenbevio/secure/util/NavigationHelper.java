package com.zenbevio.secure.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.PayResultListener;
import com.zenbevio.secure.task.BaseTask;
import com.zenbevio.secure.widget.dialog.BankPickerDialogs;

import java.util.ArrayList;
import java.util.List;

/** Opening SDK pages, and keeping the current order's bound cards up to date. */
public final class NavigationHelper {
    /** Puts the changed card in place of the bound card with the same agreement number. */
    public static void storeCard(Context context, BankCard card) {
        PayOrder order = SessionFactory.get(SessionFactory.current);
        if (order == null) return;
        List<BankCard> cards = order.getCardConfig().cards;
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).agreementNo.equals(card.agreementNo)) cards.set(i, card);
        }
    }

    /** The payment agreement, served by the gateway. */
    public static void showProtocol(BaseActivity activity, PayOrder order, List banks) {
        activity.startActivity(open(activity, "Agreement").putExtra("server_api_url", BaseTask.GATEWAY + "agreement"));
    }

    /** Lets the payer pick one of the banks, then opens the new-card page for it; backing out tells cancelListener
     *  the payment was cancelled (ret_code 1006). */
    public static void openBankPicker(final Context context, final PayResultListener cancelListener, List bankList) {
        List<BankItem> credit = new ArrayList<BankItem>(), debit = new ArrayList<BankItem>();
        for (Object o : bankList == null ? new ArrayList() : bankList) {
            ("1".equals(((BankItem) o).cardType) ? credit : debit).add((BankItem) o);
        }
        Dialog picker = BankPickerDialogs.showBankPicker(context, credit, debit, null,
                new BankPickerDialogs.BankItemSelectListener() {
            public void onBankItemSelected(BankItem item) {
                context.startActivity(open(context, "PayMain").putExtra("EXTRA_SUPPORT_BANKITEM", item));
            }
        });
        if (cancelListener != null) {
            picker.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    cancelListener.onResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
                }
            });
        }
    }

    static Intent open(Context context, String page) {
        return new Intent(context, BaseActivity.class).putExtra("activity_proxy", page);
    }
}
