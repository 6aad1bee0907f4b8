package lib.ys.form;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import lib.base.R;
import lib.base.adapter.ViewHolder;
import lib.ys.ex.activity.ActivityEx;
import lib.ys.util.GenericTypeUtils;
import lib.ys.util.InstanceUtils;
import lib.ys.view.LayoutParamsFactory;

/**
 * 以Activity承载的表单, 即 {@link BaseForm} 的Activity版本
 */
public abstract class FormActivity<T extends FormItem<VH>, VH extends ViewHolder>
    extends ActivityEx implements FormItemProvider, FormClickListener {
    private Class<VH> holderClass = GenericTypeUtils.getGenericSuperArgument(getClass(), 1);
    private LinearLayout itemsLayout;
    private List<T> items = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.layout_form_items;
    }

    @Override
    public void findViews() {
        itemsLayout = findView(R.id.base_form_layout_items);
    }

    @Override
    public void setViews() {
        List<T> pending = new ArrayList<>(items);
        items.clear();
        for (T item : pending) {
            addItem(item);
        }
    }

    public void setItems(List<T> list) {
        items.clear();
        if (itemsLayout != null) {
            itemsLayout.removeAllViews();
        }
        for (T item : list) {
            addItem(item);
        }
    }

    public final T addItem(T item) {
        if (item != null && item.getLayoutRes() > 0) {
            item.put(FormItem.FormItemKey.host, this);
            items.add(item);
            if (itemsLayout != null) {
                final int position = items.size() - 1;
                View itemView = getLayoutInflater().inflate(item.getLayoutRes(), itemsLayout, false);
                itemsLayout.addView(itemView, LayoutParamsFactory.createLinear(LayoutParamsFactory.MATCH_PARENT, LayoutParamsFactory.WRAP_CONTENT));
                item.bind(InstanceUtils.newInstance(holderClass, itemView), position, this);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!getItem(position).isHandled(FormActivity.this, v)) {
                            onItemClick(v, position);
                        }
                    }
                });
            }
        }
        return item;
    }

    protected List<T> getItems() {
        return items;
    }

    protected boolean isItemsEmpty() {
        return items.isEmpty();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public T getItemByKey(Object key) {
        for (T item : items) {
            if (key.equals(item.getObject(FormItem.FormItemKey.related))) {
                return item;
            }
        }
        return null;
    }

    protected void onItemClick(View view, int position) {
    }

    @Override
    public void onItemEvent(View view, int position, Object related) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode < items.size()) {
            T item = getItem(requestCode);
            item.onActivityResult(requestCode, resultCode, data);
            item.refresh();
        }
    }
}
