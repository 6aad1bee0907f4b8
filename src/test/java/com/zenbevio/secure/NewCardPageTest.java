package com.zenbevio.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.ui2.Res;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import paygateway.GatewayServer;

public class NewCardPageTest extends SdkTestBase {
    /** The bank is looked up from the card number, wrong fields are refused unsent, then code and pay. */
    @Test
    public void paysWithNewCard() throws Exception {
        GatewayServer.approvePayments(true);
        BaseActivity page = open("1", "PayMain", null);
        ((EditText) page.findViewById(Res.Id.CARD_NO_EDIT)).setText("6228480000000000017");
        TextView bank = (TextView) page.findViewById(Res.Id.BANK_NAME_TEXT);
        await(() -> bank.getText().toString().startsWith("中国农业银行"));
        assertEquals(View.VISIBLE, page.findViewById(Res.Id.FIELD_CONTAINER).getVisibility());
        EditText idNo = (EditText) page.findViewById(Res.Id.ID_NO_EDIT);
        EditText mobile = (EditText) page.findViewById(Res.Id.MOBILE_EDIT);
        idNo.setText("110105194912310021");
        mobile.setText("13700137000");
        page.findViewById(Res.Id.PAY_BUTTON).performClick();
        assertEquals(Res.Strings.INVALID_ID_NO, ShadowToast.getTextOfLatestToast());
        idNo.setText("11010519491231002X");
        mobile.setText("1370013700");
        page.findViewById(Res.Id.PAY_BUTTON).performClick();
        assertEquals(Res.Strings.INVALID_MOBILE, ShadowToast.getTextOfLatestToast());
        Thread.sleep(100);
        assertNull(GatewayServer.lastCode("13700137000")); // neither refusal sent a code
        mobile.setText("13700137000");
        page.findViewById(Res.Id.PAY_BUTTON).performClick();
        await(() -> GatewayServer.lastCode("13700137000") != null);
        ((EditText) page.findViewById(Res.Id.AUTH_CODE_EDIT)).setText(GatewayServer.lastCode("13700137000"));
        assertTrue(page.findViewById(Res.Id.SEND_BUTTON).isEnabled());
        page.findViewById(Res.Id.SEND_BUTTON).performClick();
        await(() -> result != null);
        assertEquals("0000", result.retCode);
    }

    /** The number changed to another bank's card is paid with before that bank is looked up. */
    @Test
    public void paysWithNumberChangedBeforeLookup() throws Exception {
        BaseActivity page = open("1", "PayMain", null);
        EditText cardNo = (EditText) page.findViewById(Res.Id.CARD_NO_EDIT);
        cardNo.setText("6228480000000000017");
        await(() -> ((TextView) page.findViewById(Res.Id.BANK_NAME_TEXT)).getText().toString().startsWith("中国农业银行"));
        ((EditText) page.findViewById(Res.Id.MOBILE_EDIT)).setText("13700137002");
        cardNo.setText("6222020000000000123");
        assertTrue(page.findViewById(Res.Id.PAY_BUTTON).isEnabled());
        page.findViewById(Res.Id.PAY_BUTTON).performClick();
        await(() -> GatewayServer.lastCode("13700137002") != null);
    }
}
