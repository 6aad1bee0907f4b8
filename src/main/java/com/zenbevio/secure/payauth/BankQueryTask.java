package com.zenbevio.secure.payauth;

import android.content.Context;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.task.BankQuery;
import com.zenbevio.secure.util.BankItems;

import org.json.JSONObject;

import java.util.List;

/** The BIN lookup of the new-card page: keeps the banks found and shows the bank. */
class BankQueryTask extends BankQuery {
    final BankCardInputPage owner;

    BankQueryTask(BankCardInputPage page, Context context, PayOrder payOrder, int mode) {
        super(context, payOrder, mode);
        this.owner = page;
    }

    @Override
    public void onSuccess(JSONObject result) {
        this.owner.channelType = result.optString("channel_type", "0");
        super.onSuccess(result);
    }

    @Override
    public void onBanksFound(List<BankItem> banks) {
        this.owner.bankList = banks;
        this.owner.selectableBanks = banks;
        this.owner.lastQueriedBin = this.cardBin;
        this.owner.bankUnknown = false;
        if (banks.isEmpty() || BankItems.findByCardNo(banks, this.owner.cardNoEdit.getText().toString().replace(" ", "")) != null) {
            this.owner.onCardNoEntered();
        } else {
            this.owner.showSingleBank();
        }
    }

    @Override
    public void onFailure(JSONObject result, String code, String message) {
        super.onFailure(result, code, message);
        this.owner.bankUnknown = true;
    }
}
