package com.zenbevio.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.ui2.Res;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

import paygateway.GatewayServer;
import proxy.TlsProxy;

public class PaymentJobsTest extends SdkTestBase {
    /** The dialog shows the host's title and the order's goods and amount; bizType "1" pays the default bound
     *  card directly; the answer reaches the caller. */
    @Test
    public void paysWithBoundCard() throws Exception {
        GatewayServer.approvePayments(true);
        BaseActivity page = open("1", null, null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(kyxd.dsb.AppTestBase.shown(dialog, "安全支付"));
        assertNotNull(kyxd.dsb.AppTestBase.shown(dialog, "商品：会员，支付金额：10.00元"));
        assertTrue(click(dialog, Res.Strings.payLabel));
        await(() -> result != null);
        assertEquals("0000", result.retCode);
        assertTrue(page.isFinishing());
    }

    /** payType "4": the panel sends the code to the card's phone, takes it, pays. */
    @Test
    public void paysBySms() throws Exception {
        GatewayServer.approvePayments(true);
        open("4", null, null);
        Dialog panel = ShadowDialog.getLatestDialog();
        TextView info = (TextView) panel.findViewById(Res.Id.bindInfo);
        assertFalse(info.getText().toString().contains("验证码已发送至"));
        payWithCode(panel);
        assertTrue(info.getText().toString().endsWith("验证码已发送至138****8000"));
    }

    /** bizType "5": after the pattern, the two-step panel has the code sent, then pays with it. */
    @Test
    public void paysInTwoSteps() throws Exception {
        GatewayServer.approvePayments(true);
        payWithCode(twoStepPanel(open("5", null, null)));
    }

    /** The two-step payment gets no answer: the SMS panel takes over. Its links open the phone change and the
     *  bank picker, whose bank opens the new-card page for that bank; backing out of the picker, as the panel's close
     *  button, tells the app the payment was cancelled. */
    @Test
    public void unansweredTwoStepPaymentHandsOverToTheSmsPanel() throws Exception {
        BaseActivity page = open("5", null, null);
        Dialog steps = twoStepPanel(page);
        ((EditText) steps.findViewById(Res.Id.inputField)).setText("123456");
        TlsProxy mute = new TlsProxy(ex -> { // the gateway, but a payment gets no answer
            if (ex.getRequestURI().getPath().endsWith("/pay")) ex.sendResponseHeaders(502, -1);
            else GatewayServer.serve(ex);
            ex.close();
        });
        System.setProperty("https.proxyPort", String.valueOf(mute.port()));
        steps.findViewById(Res.Id.rightButton).performClick();
        await(() -> click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Res.Strings.PHONE_DIALOG_POSITIVE));
        Dialog panel = ShadowDialog.getLatestDialog();
        View view = panel.getWindow().getDecorView();
        ShadowActivity.IntentForResult change = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("ModifyPhoneNum", change.intent.getStringExtra("activity_proxy"));
        assertEquals(6, change.requestCode);
        // opens the bank picker again until the panel's bank list has come
        await(() -> kyxd.dsb.AppTestBase.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "中国工商银行") != null
                || !click(view, "中国工商银行 借记卡（尾号0123）"));
        kyxd.dsb.AppTestBase.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "中国工商银行");
        Intent newCard = shadowOf(page).getNextStartedActivity();
        assertEquals("PayMain", newCard.getStringExtra("activity_proxy"));
        BaseActivity cardPage = start(newCard);
        assertEquals(View.VISIBLE, cardPage.findViewById(Res.Id.FIELD_CONTAINER).getVisibility());
        assertTrue(((TextView) cardPage.findViewById(Res.Id.BANK_HINT_TEXT)).getText().toString().startsWith("中国工商银行"));
        TextView send = (TextView) panel.findViewById(Res.Id.submitButton);
        assertEquals("确认支付", ((TextView) panel.findViewById(Res.Id.backButton)).getText().toString());
        send.performClick(); // sends the code; clearing the typed code then ends the countdown
        await(() -> !send.isEnabled());
        EditText code = (EditText) panel.findViewById(Res.Id.inputEdit);
        code.setText("12");
        code.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, code.getWidth(), 1, 0));
        assertEquals("重新获取", send.getText().toString());
        assertTrue(send.isEnabled());
        assertTrue(click(view, "中国工商银行 借记卡（尾号0123）"));
        ShadowDialog.getLatestDialog().cancel();
        await(() -> result != null);
        assertEquals("1006", result.retCode);
        result = null;
        closeButton(view).performClick();
        assertFalse(panel.isShowing());
        assertEquals("1006", result.retCode);
        mute.stop();
    }

    /** A bound credit card lacks CVV2 and expiry: the supplement dialog asks for them, refuses an empty CVV2
     *  unsent, then pays with both, its message shown in the SDK's loading view meanwhile. */
    @Test
    public void supplementsACreditCard() throws Exception {
        GatewayServer.approvePayments(true);
        card = CARD.replace("6222020000000000123", "6225750000000123").replace("'cardType':'0'", "'cardType':'1'")
                .replace("中国工商银行", "招商银行").replace("ICBC", "CMB");
        Dialog steps = twoStepPanel(open("5", null, null));
        steps.findViewById(Res.Id.leftButton).performClick();
        await(() -> ShadowDialog.getLatestDialog() != steps);
        Dialog supplement = ShadowDialog.getLatestDialog();
        View rows = supplement.getWindow().getDecorView();
        assertNotNull(kyxd.dsb.AppTestBase.shown(rows, "CVV2"));
        assertNotNull(kyxd.dsb.AppTestBase.shown(rows, "有效期"));
        assertNull(kyxd.dsb.AppTestBase.shown(rows, "持卡人"));
        assertTrue(click(rows, Res.Strings.confirm));
        assertEquals(Res.Strings.emptyCvnTip, ShadowToast.getTextOfLatestToast());
        assertSame(supplement, ShadowDialog.getLatestDialog()); // nothing sent
        ((EditText) supplement.findViewById(Res.Id.cvnEdit)).setText("123");
        supplement.findViewById(Res.Id.expiryRow).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(Res.Id.yearNext).performClick();
        assertTrue(click(picker.getWindow().getDecorView(), Res.Strings.confirm));
        assertTrue(click(rows, Res.Strings.confirm));
        TextView loading = (TextView) ShadowDialog.getLatestDialog().findViewById(Res.Id.loadingText);
        assertEquals(Res.Strings.cardInfoRequest, loading.getText().toString());
        await(() -> result != null);
        assertEquals("0000", result.retCode);
    }

    /** The shown dialog's close icon. */
    private static View closeButton(View view) {
        if (view instanceof android.widget.ImageView && view.isShown() && view.hasOnClickListeners()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = closeButton(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Pays with the pattern ("5"), which opens the two-step panel. */
    private static Dialog twoStepPanel(BaseActivity page) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Res.Strings.payLabel);
        Intent pattern = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("PatternLock", pattern.getStringExtra("activity_proxy"));
        shadowOf(page).receiveResult(pattern, Activity.RESULT_OK, new Intent().putExtra("", "0125"));
        return ShadowDialog.getLatestDialog();
    }

    /** Sends the code with the panel's left button, types the code that came and pays with the right one. */
    void payWithCode(Dialog panel) throws Exception {
        String old = GatewayServer.lastCode("13800138000");
        panel.findViewById(Res.Id.leftButton).performClick();
        await(() -> !Objects.equals(old, GatewayServer.lastCode("13800138000")));
        ((EditText) panel.findViewById(Res.Id.inputField)).setText(GatewayServer.lastCode("13800138000"));
        panel.findViewById(Res.Id.rightButton).performClick();
        await(() -> result != null);
        assertEquals("0000", result.retCode);
    }

    /** A declined payment opens PayFailure with the gateway's message; pay again returns to the dialog;
     *  "返回" hands the failure to the caller and closes the SDK. */
    @Test
    public void declinedPaymentShowsFailure() throws Exception {
        BaseActivity page = open("1", null, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        BaseActivity failure = decline(page, dialog);
        assertEquals("支付未成功：银行未批准此笔交易", ((TextView) failure.findViewById(Res.Id.resultHint)).getText().toString());
        assertTrue(click(failure.getWindow().getDecorView(), Res.Strings.payAgain));
        assertTrue(failure.isFinishing());
        assertNull(result);
        failure = decline(page, dialog);
        assertTrue(click(failure.getWindow().getDecorView(), "返回"));
        assertEquals("9001", result.retCode);
        assertTrue(page.isFinishing() && failure.isFinishing());
    }

    private static BaseActivity decline(BaseActivity page, Dialog dialog) throws Exception {
        assertTrue(click(dialog.getWindow().getDecorView(), Res.Strings.payLabel));
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        return next(page);
    }
}
