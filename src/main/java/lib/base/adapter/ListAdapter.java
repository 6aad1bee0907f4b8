package lib.base.adapter;

import android.view.View;

import lib.base.R;
import lib.base.holder.TimelineItemHolder;
import lib.base.model.work.WorkItem;
import lib.base.model.work.WorkItem.WorkField;

/**
 * 时间线列表(工单进度)
 */
public class ListAdapter extends SingleTypeAdapter<WorkItem, TimelineItemHolder> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_timeline;
    }

    @Override
    protected void fillItem(int index, TimelineItemHolder holder) {
        WorkItem item = getItem(index);
        holder.getLineTop().setVisibility(index == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.getLineBottom().setVisibility(index == getLastPosition() ? View.INVISIBLE : View.VISIBLE);
        holder.getTitleView().setText(item.getString(WorkField.title));
        holder.getTimeView().setText(item.getString(WorkField.create_time));
    }
}
