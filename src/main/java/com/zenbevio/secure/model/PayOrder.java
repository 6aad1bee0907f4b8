package com.zenbevio.secure.model;

import org.json.JSONObject;

/**
 * One payment order, kept by SessionFactory while the SDK pages run (PaySession is joined into it).
 * Built from the order JSON {"sessionId":..., "detail":{OrderDetail fields}, "config":{CardConfig fields}};
 * the caller hears the outcome through resultListener.
 */
public class PayOrder {
    public String sessionId = "";
    public PayResultListener resultListener;
    private final OrderDetail detail;
    private final CardConfig cardConfig;

    public PayOrder(String json, PayResultListener listener) {
        JSONObject o = Fields.parse(json);
        this.sessionId = o.optString("sessionId", "");
        this.detail = Fields.fill(new OrderDetail(), o.optJSONObject("detail"));
        this.cardConfig = CardConfig.fromJson(o.optJSONObject("config") == null ? new JSONObject() : o.optJSONObject("config"));
        this.resultListener = listener;
    }

    public PayOrder getSession() {
        return this;
    }

    public CardConfig getCardConfig() {
        return cardConfig;
    }

    public OrderDetail getDetail() {
        return detail;
    }

    /** The card the order names (its cardNo), if it is one of the bound cards. */
    public BankCard getOrderCard() {
        for (BankCard card : cardConfig.cards) {
            if (card.cardNo.equals(detail.cardNo)) return card;
        }
        return null;
    }

    /** Hands the outcome to the caller and closes the SDK's pages. */
    public void notifyResult(PayResult result) {
        if (resultListener != null) resultListener.onResult(result);
        com.zenbevio.secure.activity.BaseActivity.finishAll();
    }
}
