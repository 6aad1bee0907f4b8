/*
 * Lists the user's orders through the grouped base list, opening OPActivity for details and
 * PayActivity for pending orders, and reloading the data when event 3 arrives.
 */
package kyxd.dsb.activity.order;

import android.content.Intent;

import kyxd.dsb.api.ApiRequests;

import lib.base.activity.list.GroupListActivity;

/**
 * 订单列表
 */

public class OrdersActivity extends GroupListActivity {

    @Override
    protected Intent newDetailIntent() {
        return new Intent(this, OPActivity.class);
    }

    @Override
    protected Intent newPendingIntent() {
        return new Intent(this, PayActivity.class);
    }

    @Override
    public void onRefreshDataAbstract() {
        executeRequest(0, ApiRequests.getMyOrder());
    }

    @Override
    public void onEvent(int actionId, Object result) {
        // Only action id 3 triggers a reload; every other event is ignored.
        if (actionId == 3)
            reloadData();
    }

    @Override
    public int getPageSize() {
        return Integer.MAX_VALUE;
    }
}
