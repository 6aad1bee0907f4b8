package app.checkout;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.pingplusplus.android.Pingpp;
import com.zenbevio.app.ipc.PayService;
import com.zenbevio.app.ipc.RemoteServiceCallback;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.util.SessionFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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

    /** Job 4: an unpaid order of the user, opened from the orders list in PayActivity; the channel of the key checked; "buy now" */
    private PayActivity pay(String channelKey) throws Exception {
        server.orders.add(new JSONObject().put("order_id", "DSB1").put("mobile", login()).put("order_type", "0")
                .put("status", 0).put("title", "北京社保缴纳").put("amount", 1100).put("create_time", "").put("pay_time", ""));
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

    /** lianlianpay: the SDK's payment page gets the order; its answer reaches the listener */
    @Test
    public void lianlianpayOpensSdkAndReportsItsAnswer() throws Exception {
        PayActivity a = pay("pay_lianlianpay");
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(BaseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        PayOrder order = SessionFactory.get(SessionFactory.current);
        assertEquals("1100", order.getDetail().amount);
        assertFalse(order.getCardConfig().cards.isEmpty());
        order.notifyResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
        assertEquals("用户中途取消支付操作", ShadowToast.getTextOfLatestToast());
        order.notifyResult(new PayResult("{'ret_code':'0000','ret_msg':''}"));
        assertPaid(a);
    }

    /** The balance channel: no pay service can be bound */
    @Test
    public void balanceWithoutPayService() throws Exception {
        pay("pay_balance");
        waitFor(() -> "未找到支付服务".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The balance channel through a bound pay service that pays */
    @Test
    public void balanceThroughBoundPayService() throws Exception {
        ComponentName cn = new ComponentName("com.zenbevio.app", "com.zenbevio.app.PayRemoteService");
        IntentFilter filter = new IntentFilter("com.zenbevio.android.app.IPayService");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(cn);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForService(cn, filter);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.zenbevio.android.app.IPayService").setComponent(cn), cn, new PayService.PayServiceStub() {
                    public String getVersion() { return "1"; }
                    public String pay(String charge) { return charge.contains("DSB1") ? "{'ret_code':'0000'}" : "{}"; }
                    public String query(String no) { return ""; }
                    public void registerCallback(RemoteServiceCallback c) { }
                    public void unregisterCallback(RemoteServiceCallback c) { }
                });
        assertPaid(pay("pay_balance"));
    }
}
