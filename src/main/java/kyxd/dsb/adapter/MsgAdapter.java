package kyxd.dsb.adapter;

import android.widget.TextView;

import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.NoticeInfo;
import kyxd.dsb.model.NoticeInfo.NoticeField;

import lib.base.adapter.SingleTypeAdapter;
import lib.base.adapter.ViewHolder;

/**
 * 消息列表
 */
public class MsgAdapter extends SingleTypeAdapter<NoticeInfo, ViewHolder> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_msg;
    }

    @Override
    protected void fillItem(int index, ViewHolder holder) {
        NoticeInfo item = getItem(index);
        ((TextView) holder.findView(R.id.item_msg_tv_message)).setText(item.getString(NoticeField.message));
        ((TextView) holder.findView(R.id.item_msg_tv_time)).setText(item.getString(NoticeField.create_time));
    }
}
