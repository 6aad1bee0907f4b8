package com.zenbevio.secure.util;

import com.zenbevio.secure.model.BankItem;

import java.util.List;

/** Matching a card number against the banks a BIN lookup returned. */
public final class BankItems {
    /** The bank whose card length is the length of the number typed; null until one matches. */
    public static BankItem findByCardNo(List list, String cardNo) {
        if (list == null || cardNo == null) return null;
        for (Object o : list) {
            BankItem item = (BankItem) o;
            if (String.valueOf(cardNo.length()).equals(item.cardLength)) return item;
        }
        return null;
    }

    public static boolean isSameBank(List list) {
        for (Object o : list) {
            if (!((BankItem) o).bankCode.equals(((BankItem) list.get(0)).bankCode)) return false;
        }
        return true;
    }

    public static boolean isSameCardType(List list) {
        for (Object o : list) {
            if (!((BankItem) o).cardType.equals(((BankItem) list.get(0)).cardType)) return false;
        }
        return true;
    }
}
