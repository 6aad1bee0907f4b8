/*
 * Notice list fed by ApiRequests.getMessagesByType, paged by the inherited offset and limit under
 * request id 0.
 */
package app.biz.list;

import kyxd.dsb.api.ApiRequests;

/**
 * 提示列表页面
 */
public class RecentListPage extends ListPageBase {

    @Override
    public void initData() {

    }

    @Override
    public void getDataFromNet() {
        executeRequest(0, ApiRequests.getMessagesByType(getOffset(), getLimit()));
    }
}
