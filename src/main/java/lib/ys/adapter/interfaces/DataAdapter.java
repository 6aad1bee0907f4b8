package lib.ys.adapter.interfaces;

import java.util.List;

/**
 * 数据适配器的数据操作接口
 */
public interface DataAdapter<T> {
    int getCount();

    T getItem(int position);

    boolean isEmpty();

    void notifyDataSetChanged();

    int getLastPosition();

    void setItems(List<T> items);

    void addItem(T item);

    void insertItem(int index, T item);

    void addItems(List<T> items);

    void insertItems(int index, List<T> items);

    List<T> getItems();

    void removeItem(T item);

    void removeItemAt(int position);

    void clear();

    void setListener(ItemEventListener listener);

    void registerObserver(Object observer);

    void unregisterObserver(Object observer);
}
