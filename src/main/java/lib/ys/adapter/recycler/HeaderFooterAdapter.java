package lib.ys.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import lib.ys.adapter.interfaces.AdapterCallback;
import lib.ys.adapter.interfaces.DataAdapter;
import lib.ys.adapter.interfaces.ItemEventListener;

/**
 * RecyclerView数据适配器: 数据操作 + 项目点击回调 (header/footer 由 WrapRecyclerView 添加)
 */
public abstract class HeaderFooterAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements DataAdapter<T> {

    private List<T> items;
    private AdapterCallback callback;
    private ItemEventListener listener;

    public void setCallback(AdapterCallback callback) {
        this.callback = callback;
    }

    /**
     * 绑定点击事件, position 为 RecyclerView 中的位置(含header)
     */
    protected void bindClick(final VH holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (callback != null) {
                    callback.onItemClick(v, position);
                }
                if (listener != null) {
                    listener.onItemClicked(position, v);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (callback != null) {
                    callback.onItemLongClick(v, holder.getAdapterPosition());
                }
                return callback != null;
            }
        });
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items == null || position < 0 || position >= items.size() ? null : items.get(position);
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public int getLastPosition() {
        return Math.max(getCount() - 1, 0);
    }

    @Override
    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public void addItem(T item) {
        getItems().add(item);
    }

    @Override
    public void insertItem(int index, T item) {
        getItems().add(index, item);
    }

    @Override
    public void addItems(List<T> items) {
        if (items != null) {
            getItems().addAll(items);
        }
    }

    @Override
    public void insertItems(int index, List<T> items) {
        if (items != null) {
            getItems().addAll(index, items);
        }
    }

    @Override
    public List<T> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    @Override
    public void removeItem(T item) {
        getItems().remove(item);
    }

    @Override
    public void removeItemAt(int position) {
        getItems().remove(position);
    }

    @Override
    public void clear() {
        getItems().clear();
    }

    @Override
    public void setListener(ItemEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void registerObserver(Object observer) {
        registerAdapterDataObserver((RecyclerView.AdapterDataObserver) observer);
    }

    @Override
    public void unregisterObserver(Object observer) {
        unregisterAdapterDataObserver((RecyclerView.AdapterDataObserver) observer);
    }
}
