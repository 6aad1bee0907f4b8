package app.biz.list;

import kyxd.dsb.adapter.MsgAdapter;
import kyxd.dsb.api.ResponseParser;
import kyxd.dsb.model.NoticeInfo;

import lib.base.ui.base.BaseGenericListFragment;
import lib.base.adapter.BaseListAdapter;
import lib.base.adapter.ViewHolder;
import lib.ys.adapter.base.DataAdapter;
import lib.ys.ex.model.Result;

import org.json.JSONException;

public abstract class ListPageBase extends BaseGenericListFragment<NoticeInfo> {

    @Override
    public void initNavBar() {

    }

    @Override
    public DataAdapter getAdapter() {
        return createAdapter();
    }

    @Override
    public BaseListAdapter<NoticeInfo, ? extends ViewHolder> createAdapter() {
        return new MsgAdapter();
    }

    @Override
    public Result<NoticeInfo> parseListResponse(int requestId, String response) throws JSONException {
        return ResponseParser.parseList(response, NoticeInfo.class);
    }
}
