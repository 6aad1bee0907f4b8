package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayOrder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Loads the supported banks (all, or those of one bank code) from path (default "bank/info"). */
public class AsyncRequest extends BaseTask {
    private final String bankCode;

    public AsyncRequest(Context context, String path, PayOrder payOrder, String bankCode, boolean showProgress) {
        super(context, payOrder, path == null ? "bank/info" : path, null);
        this.bankCode = bankCode == null ? "" : bankCode;
    }

    public void start(String[] params) {
        execute(params);
    }

    @Override
    protected void addToBody(JSONObject body) throws JSONException {
        body.put("bank_code", bankCode);
    }

    @Override
    public void onSuccess(JSONObject result) {
        onBankListLoaded(banks(result));
    }

    public void onBankListLoaded(List list) {
    }

    static List<BankItem> banks(JSONObject result) {
        List<BankItem> list = new ArrayList<BankItem>();
        JSONArray a = result.optJSONArray("banks");
        for (int i = 0; a != null && i < a.length(); i++) list.add(BankItem.fromJson(a.optJSONObject(i)));
        return list;
    }
}
