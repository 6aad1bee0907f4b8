/*
 * Shared base for the notice list pages. Rows are NoticeInfo objects shown through MsgAdapter.
 * Every network response, whatever its request id, is parsed by ResponseParser.parseList into one
 * page of NoticeInfo. Subclasses only choose which request to send.
 */
package app.biz.list;

import kyxd.dsb.adapter.MsgAdapter;
import kyxd.dsb.api.ResponseParser;
import kyxd.dsb.model.NoticeInfo;

import lib.base.ui.base.BaseGenericListFragment;
import lib.base.adapter.BaseListAdapter;
import lib.base.adapter.ViewHolder;
import lib.ys.ex.model.PageResult;

import org.json.JSONException;

public abstract class ListPageBase extends BaseGenericListFragment<NoticeInfo> {

    @Override
    public void initNavBar() {

    }

    @Override
    public BaseListAdapter<NoticeInfo, ? extends ViewHolder> createListAdapter() {
        return new MsgAdapter();
    }

    @Override
    public PageResult<NoticeInfo> parseNetworkResponse(int requestId, String response) throws JSONException {
        return ResponseParser.parseList(response, NoticeInfo.class);
    }
}
