package app.checkout;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.pingplusplus.android.Pingpp;
import com.zenbevio.app.PayRemoteService;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.util.SessionFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.biz.page.BizFooterPage;
import kyxd.dsb.AppTestBase;
import kyxd.dsb.activity.order.OrdersActivity;
import kyxd.dsb.activity.order.PayActivity;

import lib.base.EventBus;
import lib.base.model.ParamKeys;

import static app.checkout.Steps.item;
import static app.checkout.Steps.next;
import static app.checkout.Steps.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutTest extends AppTestBase {

    private final List<Integer> events = new ArrayList<>();

    /** An unpaid order of the user, opened from the orders list in PayActivity; the channel of the key checked; "buy now" */
    private PayActivity pay(String channelKey) throws Exception {
        server.orders.add(new JSONObject().put("order_id", "DSB1").put("mobile", login()).put("order_type", "0")
                .put("status", 0).put("title", "北京社保缴纳").put("amount", 1100).put("create_time", "").put("pay_time", "")
                .put("iden_card", "11010519491231002X"));
        EventBus.getInstance().register((code, data) -> events.add(code));
        OrdersActivity orders = Robolectric.setupActivity(OrdersActivity.class);
        waitFor(() -> orders.getDataCount() == 1);
        orders.onGroupClick(null, null, 0, 0);
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals("DSB1", intent.getStringExtra(ParamKeys.dataKey));
        PayActivity a = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        BizFooterPage p = page(a, 0);
        assertEquals("1100元", item(p, "amount").getHolder().getTextView().getText().toString());
        if (!p.getItemByKey(channelKey).getHolder().getCheckBox().isChecked()) {
            p.getItemByKey(channelKey).getHolder().getCheckBox().performClick();
        }
        int checked = 0;
        for (String key : new String[]{"pay_lianlianpay", "pay_pingpp", "pay_balance"}) {
            checked += p.getItemByKey(key).getHolder().getCheckBox().isChecked() ? 1 : 0;
        }
        assertEquals(1, checked);
        next(p);
        return a;
    }

    private void assertPaid(PayActivity a) throws Exception {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(OrdersActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(events.contains(3));
        assertTrue(a.isFinishing());
    }

    /** Ping++ answers unpaid with its message */
    @Test
    public void pingppEndsUnpaid() throws Exception {
        PayActivity a = pay("pay_pingpp");
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals(0, server.orders.get(0).getInt("status"));
    }

    @Test
    public void pingppApprovedOpensOrders() throws Exception {
        Pingpp.approve = true;
        assertPaid(pay("pay_pingpp"));
    }

    /** lianlianpay: the SDK's payment page gets the order, which the backend registered with the gateway (the ID tail
     * checks); its answer reaches the listener */
    @Test
    public void lianlianpayOpensSdkAndReportsItsAnswer() throws Exception {
        PayActivity a = pay("pay_lianlianpay");
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(BaseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        PayOrder order = SessionFactory.get(SessionFactory.current);
        assertEquals("1100", order.getDetail().amount);
        assertFalse(order.getCardConfig().cards.isEmpty());
        BaseActivity idCard = Robolectric.buildActivity(BaseActivity.class, new Intent(a, BaseActivity.class)
                .putExtra("activity_proxy", "PayAuthIdCard")).setup().get();
        ((EditText) idCard.findViewById(Res.Id.idInput)).setText("002X");
        idCard.findViewById(Res.Id.confirmButton).performClick();
        waitFor(idCard::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(idCard).getResultCode());
        order.notifyResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
        assertEquals("用户中途取消支付操作", ShadowToast.getTextOfLatestToast());
        order.notifyResult(new PayResult("{'ret_code':'0000','ret_msg':''}"));
        assertPaid(a);
    }

    /** The balance channel: the pay service of the device answers unpaid; no pay service installed */
    @Test
    public void balanceEndsUnpaid() throws Exception {
        PayActivity a = pay("pay_balance");
        waitFor(() -> "余额支付未成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        shadowOf(a.getPackageManager()).removeService(new ComponentName("com.zenbevio.app", PayRemoteService.class.getName()));
        next(page(a, 0));
        waitFor(() -> "未找到支付服务".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The balance channel: the pay service pays once the test approves */
    @Test
    public void balanceApprovedOpensOrders() throws Exception {
        payService.approvePayments(true);
        assertPaid(pay("pay_balance"));
    }
}
