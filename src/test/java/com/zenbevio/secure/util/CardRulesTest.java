package com.zenbevio.secure.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayOrder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardRulesTest {
    static BankItem bank(String code, String type, String length) throws Exception {
        return BankItem.fromJson(new JSONObject().put("bankCode", code).put("cardType", type).put("cardLength", length));
    }

    @Test
    public void validatesIdMobileAndName() {
        assertTrue(CardValidator.isValidIdNo("11010519491231002X"));
        assertTrue(CardValidator.isValidIdNo("11010519491231002x"));
        assertFalse(CardValidator.isValidIdNo("110105194912310021"));
        assertFalse(CardValidator.isValidIdNo("1101051949123100"));
        assertTrue(CardValidator.isValidIdNo("110105491231002"));
        assertTrue(CardValidator.isValidMobile("13800138000"));
        assertFalse(CardValidator.isValidMobile("12800138000"));
        assertFalse(CardValidator.isValidMobile("1380013800"));
        assertTrue(CardValidator.isValidName("张三"));
        assertFalse(CardValidator.isValidName("张"));
        assertFalse(CardValidator.isValidName("张3"));
    }

    @Test
    public void matchesTheBankByCardLength() throws Exception {
        List<BankItem> banks = Arrays.asList(bank("CMB", "0", "16"), bank("CMB", "1", "19"));
        assertNull(BankItems.findByCardNo(banks, "6225880000"));
        assertEquals("1", BankItems.findByCardNo(banks, "6225880000000000000").cardType);
        assertTrue(BankItems.isSameBank(banks));
        assertFalse(BankItems.isSameCardType(banks));
        assertFalse(BankItems.isSameBank(Arrays.asList(bank("CMB", "0", "16"), bank("BOC", "0", "16"))));
    }

    @Test
    public void usableCardsFollowStatusAndSupportedBanks() {
        PayOrder order = new PayOrder("{'config':{'debitBanks':[{'bankCode':'ICBC','cardType':'0'}],"
                + "'cards':[{'bankCode':'ICBC','cardType':'0','status':'2'},{'bankCode':'BOC','cardType':'0','status':'0'}]}}", null);
        List<BankCard> cards = order.getCardConfig().cards;
        assertTrue(BankRules.isDisabled(cards.get(0)));
        assertTrue(BankRules.isExcluded(order.getCardConfig(), cards.get(1)));
        assertFalse(BankRules.checkCards(order.getCardConfig(), cards));
        cards.get(0).status = "1";
        assertTrue(BankRules.hasTip(cards.get(0)));
        assertTrue(BankRules.checkCards(order.getCardConfig(), cards));
    }
}
