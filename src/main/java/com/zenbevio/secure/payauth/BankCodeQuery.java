package com.zenbevio.secure.payauth;

import android.content.Context;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.task.AsyncRequest;

import org.json.JSONObject;

/** Loads the found bank's details; shows its help icons ("help_flag"). */
class BankCodeQuery extends AsyncRequest {
    final BankCardInputPage owner;

    BankCodeQuery(BankCardInputPage page, Context context, String path, PayOrder payOrder, String bankCode, boolean showProgress) {
        super(context, path, payOrder, bankCode, showProgress);
        this.owner = page;
    }

    @Override
    public void onSuccess(JSONObject result) {
        this.owner.showHelpIcons(result.optString("help_flag", ""));
    }
}
