package kyxd.dsb.activity.order;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import kyxd.dsb.AppTestBase;

import lib.base.EventBus;
import lib.base.model.ParamKeys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OrdersActivityTest extends AppTestBase {

    private JSONObject order(String id, String mobile, int status) throws Exception {
        JSONObject o = new JSONObject().put("order_id", id).put("mobile", mobile).put("status", status)
                .put("title", "社保缴纳").put("amount", "1000").put("create_time", "2017-05-20 10:00").put("pay_time", "2017-05-20 10:05");
        server.orders.add(o);
        return o;
    }

    @Test
    public void ordersOpenPaymentOrProgressAndRefreshWhenPaid() throws Exception {
        String mobile = login();
        order("A1", mobile, 0);
        order("B2", mobile, 2);
        order("C3", "13700000000", 0); // someone else's
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        waitFor(() -> orders.getDataCount() == 2);

        orders.onGroupClick(null, null, 0, 0);
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("A1", pay.getStringExtra(ParamKeys.dataKey));
        orders.onGroupClick(null, null, 1, 0);
        Intent progress = shadowOf(orders).getNextStartedActivity();
        assertEquals(OPActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("B2", progress.getStringExtra(ParamKeys.dataKey));

        OPActivity op = Robolectric.buildActivity(OPActivity.class, progress).setup().get();
        waitFor(() -> op.getItemCount() == 3);

        order("D4", mobile, 2);
        EventBus.getInstance().post(3);
        waitFor(() -> orders.getDataCount() == 3);
    }
}
