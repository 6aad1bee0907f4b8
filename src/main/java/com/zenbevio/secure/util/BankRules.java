package com.zenbevio.secure.util;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.CardConfig;
import com.zenbevio.secure.ui2.Res;

import java.util.List;

/**
 * Rules on bound cards and supported banks. Card status: "0" normal, "1" usable but needs attention (tip), "2" frozen.
 * Card type: "0" debit, "1" credit.
 */
public final class BankRules {
    /** The field flags of a bank and card type ("1" at a position = that field is asked for). */
    public static String getFieldFlags(CardConfig config, BankItem item) {
        return config == null || item == null ? null : config.fieldFlagMap.get(item.bankCode + item.cardType);
    }

    public static String getCardTypeName(Context context, String cardType) {
        if ("0".equals(cardType)) return Res.Strings.DEBIT_CARD;
        if ("1".equals(cardType)) return Res.Strings.CREDIT_CARD;
        return Res.Strings.DEBIT_CARD + "/" + Res.Strings.CREDIT_CARD;
    }

    /** Whether at least one of the bound cards can pay this order. */
    public static boolean checkCards(CardConfig config, List<BankCard> cards) {
        for (BankCard card : cards) {
            if (!isDisabled(card) && !isExcluded(config, card)) return true;
        }
        return false;
    }

    public static boolean isOrderCard(BankCard orderCard, BankCard card) {
        return orderCard != null && orderCard.agreementNo.equals(card.agreementNo);
    }

    public static boolean hasTip(BankCard card) {
        return "1".equals(card.status);
    }

    public static boolean isDisabled(BankCard card) {
        return "2".equals(card.status);
    }

    /** A card whose bank and type are not among the order's supported banks (when the order lists them). */
    public static boolean isExcluded(CardConfig config, BankCard card) {
        List<BankItem> banks = "1".equals(card.cardType) ? config.creditBanks : config.debitBanks;
        if (config.creditBanks.isEmpty() && config.debitBanks.isEmpty()) return false;
        for (BankItem item : banks) {
            if (item.bankCode.equals(card.bankCode)) return false;
        }
        return true;
    }
}
