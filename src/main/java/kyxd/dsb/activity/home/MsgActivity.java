/*
 * A tab screen with two list pages: favorites under the system-messages tab and recent items under
 * the other-messages tab, in that order.
 */
package kyxd.dsb.activity.home;

import app.biz.list.FavoriteListPage;
import app.biz.list.RecentListPage;

import lib.base.activity.base.BaseTabActivity;

public class MsgActivity extends BaseTabActivity
{
    @Override
    public void initData()
    {
        addTab(new FavoriteListPage(), "系统消息");
        addTab(new RecentListPage(), "其他消息");
    }

    @Override
    public void initViews()
    {
        super.initViews();
    }
}
