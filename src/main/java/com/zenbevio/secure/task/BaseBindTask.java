package com.zenbevio.secure.task;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.util.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Starts moving a bound card to a new reserved phone {newPhone}: the gateway sends a code there, answers "no_agree". */
public class BaseBindTask extends BaseTask {
    private final BankCard card;

    public BaseBindTask(Context context, PayOrder payOrder, BankCard card) {
        super(context, payOrder, "card/bind", null);
        this.card = card;
    }

    @Override
    protected void addToBody(JSONObject body) throws JSONException {
        body.put("card", card.toJson());
    }

    @Override
    public final void onFailure(JSONObject result, String code, String message) {
        onFailure(code, message);
    }

    public void onFailure(String code, String message) {
        ViewUtils.showToast(context, message, Toast.LENGTH_SHORT);
    }
}
