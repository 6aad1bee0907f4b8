package com.zenbevio.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.util.SessionFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import paygateway.GatewayServer;

public class VerifyJobsTest extends SdkTestBase {
    /** The last 4 characters of the ID number; a wrong tail is refused with the gateway's message. */
    @Test
    public void verifiesIdTail() throws Exception {
        BaseActivity page = open("2", "PayAuthIdCard", null);
        EditText input = (EditText) page.findViewById(Res.Id.idInput);
        input.setText("1234");
        page.findViewById(Res.Id.confirmButton).performClick();
        await(() -> "证件号码后四位不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        input.setText("002X");
        page.findViewById(Res.Id.confirmButton).performClick();
        await(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("002x", shadowOf(page).getResultIntent().getStringExtra("intent_id_no"));
    }

    /** The code sent to the card's phone when the page opens is checked by the gateway. */
    @Test
    public void verifiesSmsCode() throws Exception {
        String old = GatewayServer.lastCode("13800138000"); // another test's code, till the page's own comes
        BaseActivity page = open("2", "PayAuthSms", null);
        await(() -> !java.util.Objects.equals(old, GatewayServer.lastCode("13800138000")));
        ((EditText) page.findViewById(Res.Id.smsCodeInput)).setText(GatewayServer.lastCode("13800138000"));
        page.findViewById(Res.Id.confirmButton).performClick();
        await(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** A payType "1" order without bound cards: the ID page opens without a card hint, the SMS page,
     *  having no phone to send the code to, closes. */
    @Test
    public void authPagesWithoutBoundCards() throws Exception {
        SessionFactory.put(new PayOrder("{'sessionId':'S0','detail':{'payType':'1'},'config':{'bizType':'2'}}", null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class);
        assertFalse(start(intent.putExtra("activity_proxy", "PayAuthIdCard")).isFinishing());
        assertTrue(start(intent.putExtra("activity_proxy", "PayAuthSms")).isFinishing());
    }

    /** The bound card's reserved phone moves to the new number once its code is given. */
    @Test
    public void changesReservedPhone() throws Exception {
        Intent extras = new Intent().putExtra("intent_extra_bank_card", BankCard.fromJson(new org.json.JSONObject(CARD)));
        BaseActivity page = open("2", "ModifyPhoneNum", extras);
        View send = page.findViewById(Res.FormId.btnSendCode), submit = page.findViewById(Res.FormId.btnSubmit);
        assertFalse(submit.isEnabled());
        ((EditText) page.findViewById(Res.FormId.phoneInput)).setText("13900139000");
        assertTrue(send.isEnabled());
        send.performClick();
        await(submit::isEnabled);
        assertFalse(send.isEnabled()); // counting down
        ((EditText) page.findViewById(Res.FormId.smsCodeInput)).setText(GatewayServer.lastCode("13900139000"));
        submit.performClick();
        await(page::isFinishing);
        assertEquals("13900139000", shadowOf(page).getResultIntent().getStringExtra("intent_extra_phone_num"));
        assertEquals("13900139000", order.getCardConfig().cards.get(0).bindMobile);
    }
}
