package lib.base.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项/表单项的ViewHolder基类, 缓存查找过的子控件
 */
public class ViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    public View findView(int id) {
        View v = views.get(id);
        if (v == null) {
            v = convertView.findViewById(id);
            views.put(id, v);
        }
        return v;
    }
}
