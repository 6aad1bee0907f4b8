package kyxd.dsb.activity.home;

import app.biz.list.SystemMsgListPage;
import app.biz.list.OtherMsgListPage;

import lib.base.activity.base.BaseTabActivity;

public class MsgActivity extends BaseTabActivity
{
    @Override
    public void initData()
    {
        addTab(new SystemMsgListPage(), "系统消息");
        addTab(new OtherMsgListPage(), "其他消息");
    }

    @Override
    public void initViews()
    {
        super.initViews();
    }
}
