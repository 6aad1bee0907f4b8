package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayOrder;

import org.json.JSONObject;

import java.util.List;

/** Card BIN lookup {bin, "1"}: the banks that issue cards starting with the bin. */
public class BankQuery extends BaseTask {
    public String cardBin = "";

    public BankQuery(Context context, PayOrder payOrder, int mode) {
        super(context, payOrder, "bank/query", null);
    }

    public void start(String[] params) {
        cardBin = params[0];
        execute(params);
    }

    /** Drops the answer of a lookup that is no longer wanted. */
    public void stop(boolean cancel) {
        stopped = cancel;
    }

    @Override
    public void onSuccess(JSONObject result) {
        onBanksFound(AsyncRequest.banks(result));
    }

    public void onBanksFound(List<BankItem> banks) {
    }
}
