package lib.base.adapter;

import lib.base.R;
import lib.base.holder.WheelItemHolder;

/**
 * 滚轮选项
 */
public class WheelAdapter extends SingleTypeAdapter<String, WheelItemHolder> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_wheel;
    }

    @Override
    protected void fillItem(int index, WheelItemHolder holder) {
        holder.getWheelText().setText(getItem(index));
    }
}
