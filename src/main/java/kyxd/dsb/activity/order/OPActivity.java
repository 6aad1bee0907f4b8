/*
 * Lists one order's progress, refreshing with a request built from the value passed in as
 * getDataValue.
 */
package kyxd.dsb.activity.order;

import kyxd.dsb.api.ApiRequests;

import lib.base.activity.list.BaseListActivity;

/**
 * 订单进度
 */

public class OPActivity extends BaseListActivity {

    @Override
    public void onRefreshDataAbstract() {
        executeRequest(0, ApiRequests.getOrderProgress(getDataValue()));
    }
}
