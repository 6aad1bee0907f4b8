package com.zenbevio.secure.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** How the order may be paid: bizType ("1" card, "2" card + pattern, "5" + SMS code, "4" SMS), bound cards, banks, field flags. */
public class CardConfig {
    public String token = "", serviceHotline = "", agreementRequired = "", bizType = "", fieldFlags = "";
    public BankCard currentCard;
    public List<BankCard> cards = new ArrayList<BankCard>();
    public List<BankItem> debitBanks = new ArrayList<BankItem>();
    public List<BankItem> creditBanks = new ArrayList<BankItem>();
    public Map<String, String> fieldFlagMap = new HashMap<String, String>();

    static CardConfig fromJson(JSONObject json) {
        CardConfig c = Fields.fill(new CardConfig(), json);
        JSONObject current = json.optJSONObject("currentCard");
        if (current != null) c.currentCard = BankCard.fromJson(current);
        JSONArray a = json.optJSONArray("cards");
        for (int i = 0; a != null && i < a.length(); i++) c.cards.add(BankCard.fromJson(a.optJSONObject(i)));
        banks(json.optJSONArray("debitBanks"), c.debitBanks);
        banks(json.optJSONArray("creditBanks"), c.creditBanks);
        JSONObject flags = json.optJSONObject("fieldFlagMap");
        for (Iterator<String> k = flags == null ? null : flags.keys(); k != null && k.hasNext(); ) {
            String key = k.next();
            c.fieldFlagMap.put(key, flags.optString(key));
        }
        return c;
    }

    private static void banks(JSONArray a, List<BankItem> into) {
        for (int i = 0; a != null && i < a.length(); i++) into.add(BankItem.fromJson(a.optJSONObject(i)));
    }
}
