package com.zenbevio.secure.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.PayResultListener;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.util.SessionFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {
    private BaseActivity activity;
    private PayOrder order;
    private final List<PayResult> results = new ArrayList<PayResult>();
    private final PayResultListener listener = new PayResultListener() {
        public void onResult(PayResult result) {
            results.add(result);
        }
    };

    @Before
    public void setUp() {
        SessionFactory.current = null; // a bare host page
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        order = new PayOrder("{'sessionId':'s1','detail':{'payMode':'1','amount':'12.00','goodsName':'book'},"
                + "'config':{'bizType':'1','cards':[{'bankName':'ICBC','cardNo':'6222021234561111','cardType':'0','status':'0',"
                + "'bindMobile':'13800001111'},{'bankName':'CMB','cardNo':'6225881234562222','cardType':'1','status':'1'}]}}", null);
    }

    private static int visibility(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id).getVisibility();
    }

    @Test
    public void cardFieldFlagsSwitchTheSupplementRows() {
        new CardInputDialog(activity, order, order.getCardConfig().cards.get(0), "", "", "0101010").show();
        assertEquals(View.VISIBLE, visibility(Res.Id.acctNameRow));
        assertEquals(View.VISIBLE, visibility(Res.Id.idRow));
        assertEquals(View.VISIBLE, visibility(Res.Id.cvnRow));
        assertEquals(View.GONE, visibility(Res.Id.expiryRow));
        new CardInputDialog(activity, order, order.getCardConfig().cards.get(0), "", "", "").show(); // no flags from the gateway
        assertEquals(View.GONE, visibility(Res.Id.acctNameRow));
    }

    @Test
    public void closingTheCardInputDialogTellsItsListener() {
        final boolean[] cancelled = {false};
        CardInputDialog input = new CardInputDialog(activity, order, order.getCardConfig().cards.get(0), "", "", "0101010");
        input.setListener(new CardInputDialog.CardDialogListener() {
            public void onConfirm() {
            }

            public void onCancel() {
                cancelled[0] = true;
            }
        });
        input.show();
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertTrue(cancelled[0]);
    }

    @Test
    public void alertButtonsRunTheActionTheirLabelsName() {
        final List<String> taps = new ArrayList<String>();
        View.OnClickListener confirm = new View.OnClickListener() {
            public void onClick(View v) {
                taps.add(Res.Strings.confirm);
            }
        }, cancel = new View.OnClickListener() {
            public void onClick(View v) {
                taps.add(Res.Strings.cancel);
            }
        };
        View plain = DialogBuilder.showAlert(activity, "m", confirm, cancel).getWindow().getDecorView();
        View icon = DialogBuilder.showAlertWithIcon(activity, "m", confirm, cancel, null).getWindow().getDecorView();
        kyxd.dsb.AppTestBase.shown(plain, Res.Strings.confirm).performClick();
        kyxd.dsb.AppTestBase.shown(icon, Res.Strings.confirm).performClick();
        kyxd.dsb.AppTestBase.shown(icon, Res.Strings.cancel).performClick();
        assertEquals("[确定, 确定, 取消]", taps.toString());
    }

    @Test
    public void boundCardDialogShowsTheDefaultCardAndCancelReturns1006() {
        new BankCardSelector(activity, order, listener).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("ICBC 借记卡（尾号1111）", ((TextView) dialog.findViewById(Res.Id.cardNameText)).getText().toString());
        dialog.cancel();
        ShadowLooper.idleMainLooper();
        assertEquals("1006", results.get(0).retCode);
    }

    @Test
    public void smsPayPanelNeedsTheCodeAndCancelReturns1006() {
        PayPanel panel = new PayPanel(activity, order, listener);
        panel.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("ICBC 借记卡（尾号1111）", ((TextView) dialog.findViewById(Res.Id.bindInfo)).getText().toString()); // no code sent yet
        dialog.findViewById(Res.Id.rightButton).performClick();
        assertEquals(Res.Strings.inputHint, ShadowToast.getTextOfLatestToast());
        dialog.cancel();
        ShadowLooper.idleMainLooper();
        assertEquals("1006", results.get(0).retCode);
    }
}
