/*
 * Generic ListView adapter that owns a list of items, inflates item layouts from a
 * subclass-supplied layout id, and creates a ViewHolder of the runtime VH class for each new view.
 * getView records which holder currently shows which position, so getHolder can find a visible row
 * later. Click, check and text listeners are cached per view and only have their position updated
 * on rebinding, so recycled views never collect duplicate listeners. Subclasses supply
 * getLayoutId, bindView, getItemViewType and getViewTypeCount; item clicks reach onItemClicked
 * first and then any ItemEventListener.
 */
package lib.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.base.BaseApplication;
import lib.base.Logger;
import lib.ys.adapter.interfaces.DataAdapter;
import lib.ys.adapter.interfaces.ItemEventListener;
import lib.ys.ex.interfaces.UiDelegate;
import lib.ys.ex.interfaces.ViewController;
import lib.ys.view.ViewUtils;
import lib.ys.util.AppUtils;
import lib.ys.util.DisplayUtils;
import lib.ys.util.GenericTypeUtils;
import lib.ys.util.InstanceUtils;
import lib.ys.util.fit.AutoFitUtils;

/**
 * BaseListAdapter基类，继承自BaseAdapter，封装了一些数据处理和控件处理的方法 1. 可重用view，默认复用，重写shouldReuseView()方法设置否 2. 简洁数据绑定和事件绑定，绑定控件点击事件、CheckBox
 * 选中监听以及文本变化监听 3. 一些常用的公共控件封装，方便调用 使用:实现以下方法就可以运行了
 *              《p》1,getLayoutId(int viewType);//获取每条数据对应的项布局id,参数多布局时用于区分 2,bindView(int
 *              index, VH holder, int viewType);//数据和事件绑定 3,getItemViewType(int index);//item类型，所有视图都是一种类型的话返回0即可
 *              4,getViewTypeCount();//类型数量
 *
 */
public abstract class BaseListAdapter<T, VH extends ViewHolder> extends BaseAdapter implements
        DataAdapter<T>,UiDelegate,ViewController {

    /**
     * Null until data is set or added; getCount, getItem and the mutators treat null as an empty
     * list.
     */
    private List<T> items;// 数据列表
    protected final String tag = getClass().getSimpleName();
    private LayoutInflater inflater = null;// 用于创建布局的布局器
    /**
     * Created on first use; holds one listener per view, reused whenever that view is recycled for
     * another position.
     */
    private HashMap<View, PositionClickListener> clickListeners = null;// 用于记录点击事件函数
    private HashMap<CompoundButton, PositionCheckListener> checkListeners = null;// 用于记录选中事件函数
    private HashMap<TextView, PositionTextWatcher> textListeners = null;
    /**
     * Keyed by the item's root view, so a recycled view keeps one entry whose position is updated
     * on every bind.
     */
    private HashMap<View, HolderInfo> holders = new HashMap<View, HolderInfo>();// 用于记录每次显示的holder
    private ItemEventListener listener = null;// 事件监听器
    /**
     * Read from the second type argument of the concrete subclass's superclass declaration, so the
     * subclass must name VH as a concrete class; getView instantiates it with the inflated view.
     */
    private Class<VH> holderClass = (Class<VH>) GenericTypeUtils.getGenericSuperArgument(getClass(), 1);// 实际运行时的范型类型

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLastPosition() {
        // Index of the last item, or 0 for an empty list: 5 items give 4, while both 0 items and 1
        // item give 0, so this alone cannot tell empty from a single item.
        int size=getCount();
        if (size==0)
            size=0;
        else size--;
        return size;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public T getItem(int index) {
        // Returns null instead of throwing when the list is null or the index is out of range; the
        // exception is logged under this adapter's class name.
        T item = null;
        if (items != null) {
            try {
                item = items.get(index);
            } catch (Exception e) {
                Logger.errorException(tag, e);
            }
        }

        return item;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        int viewType = getItemViewType(position);
        // A new view is inflated when none is recycled or the subclass turns reuse off; a
        // discarded old view is removed from holders so findHolder cannot return its stale holder.
        if (view == null || !shouldReuseView()) {
            if (view != null) {
                holders.remove(view);// 不复用的旧view不再显示
            }
            // Inflated with a null parent, so the root layout params declared in the item XML are
            // not applied.
            view = getInflater().inflate(getLayoutId(viewType), null);
            autoFit(view);
            // The holder is stored as the view's tag, which is where bindView and recordPosition
            // read it back from.
            ViewHolder holder = InstanceUtils.newInstance((Class<VH>) holderClass, view);
            view.setTag(holder);
            // Runs once per newly inflated view, unlike bindView, which runs on every getView
            // call.
            onViewInflated(position, (VH) holder, viewType);
        }

        // Runs before bindView, so getHolder already maps this position to this view while binding
        // happens.
        recordPosition(position, view, viewType);
        bindView(position, (VH) view.getTag(), viewType);
        return view;
    }

    protected void onViewInflated(int position, VH holder, int viewType) {

    }

    /**
     * 记录当前notify生效后的Item的对于的viewType
     *
     * @param position 当前位置
     * @param view 对应的View
     * @param viewType 当前View的类型
     */
    private void recordPosition(int position, View view, int viewType) {
        // The first time a view is seen, its holder and view type are stored; later binds only
        // move the position, keeping the type recorded at inflation.
        HolderInfo holderInfo = holders.get(view);
        if (holderInfo == null) {
            HolderInfo h = new HolderInfo(position, (VH) view.getTag(), viewType);
            holders.put(view, h);
        } else {
            holderInfo.position = position;
        }
    }

    /**
     * 绑定点击事件
     *
     * @param index 数据位置
     * @param view 点击事件监听控件
     */
    public void bindClickListener(int index, View view) {
        if (view == null)
            return;
        if (clickListeners == null) {
            clickListeners = new HashMap<View, PositionClickListener>();
        }
        // An existing listener on this view is repointed to the new index rather than replaced, so
        // a recycled view keeps exactly one click listener.
        PositionClickListener l = clickListeners.get(view);
        if (l == null) {
            l = new PositionClickListener(index);
            view.setOnClickListener(l);
            clickListeners.put(view, l);
        } else {
            l.position = index;
        }
    }

    /**
     * 取消绑定点击事件
     *
     * @param view 绑定点击事件的控件
     */
    protected void unbindClickListener(View view) {
        // Does nothing unless some click listener was bound before; otherwise the view keeps its
        // click state.
        if (clickListeners != null) {
            clickListeners.remove(view);
            view.setOnClickListener(null);
            view.setClickable(false);
        }

    }

    /**
     * 点击事件监听类
     *
     */
    private class PositionClickListener implements View.OnClickListener {
        private int position;

        public PositionClickListener(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The adapter's own hook runs before the external ItemEventListener, with the position
            // last bound to this view.
            onItemClicked(position, v);
            if (listener != null) {
                listener.onItemClicked(position, v);
            }
        }
    }

    /**
     * 判断列表是否为空
     *
     * @return 是否为空
     */
    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public void setItems(List<T> items) {
        // Keeps the caller's list by reference, so later add and remove calls change that same
        // list.
        this.items = items;
    }

    /**
     * 添加一个数据
     *
     * @param item 要添加的数据项
     */
    @Override
    public void addItem(T item) {
        // Null items are ignored; the list is created on the first add.
        if (item != null) {
            if (items == null) {
                items = new ArrayList<T>();
            }
            items.add(item);
        }
    }

    /**
     * 插入数据项到指定位置
     *
     * @param index 要插入的数据的索引
     * @param item 要插入的数据
     */
    @Override
    public void insertItem(int index, T item) {
        if (item != null) {
            if (items == null) {
                items = new ArrayList<>();
            }
            // The index must lie within 0 to size, otherwise List.add throws.
            items.add(index, item);
        }
    }

    /**
     * 添加数据项
     *
     * @param items 数据列表
     */
    @Override
    public void addItems(List<T> items) {
        if (items != null) {
            if (this.items == null) {
                // When no list exists yet, the given list itself is adopted, so later additions
                // also change the caller's list.
                this.items = items;
            } else {
                this.items.addAll(items);
            }
        }
    }

    /**
     * 插入数据项
     *
     * @param items 数据列表
     */
    @Override
    public void insertItems(int index, List<T> items) {
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<T>();
            }
            // The index must lie within 0 to size, otherwise addAll throws.
            this.items.addAll(index,items);
        }
    }

    /**
     * 获取数据列表，如果为空则初始化
     *
     * @return 数据列表
     */
    @Override
    public List<T> getItems() {
        // Never returns null: an empty list is created and kept on the first call.
        if (items == null) {
            items = new ArrayList<T>();
        }
        return items;
    }

    /**
     * 删除指定数据
     *
     * @param item 要删除的数据
     */
    @Override
    public void removeItem(T item) {
        if (items != null) {
            items.remove(item);
        }
    }

    /**
     * 删除指定位置数据
     *
     * @param position 数据索引
     */
    @Override
    public void removeItemAt(int position) {
        if (items != null) {
            // Throws for an out-of-range position, unlike getItem, which returns null.
            items.remove(position);
        }
    }

    /**
     * 清空数据项
     */
    @Override
    public void clear() {
        if (items != null) {
            items.clear();
        }
    }

    /**
     * 获取Context
     *
     * @return Context
     */
    public Context getContext() {
        // Inflation and activity starts use the application context rather than an activity's.
        return BaseApplication.getContext();
    }

    /**
     * 获取布局器
     *
     * @return LayoutInflater
     */
    public LayoutInflater getInflater() {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        return inflater;
    }

    /**
     * 清除缓存的绑定信息
     */
    public void clearBindings() {
        // Old click and check listeners stay attached to their views; only text watchers are
        // detached here, because a TextView keeps a list of watchers rather than a single
        // listener. After clearing, the next bind creates fresh listeners.
        if (clickListeners != null)
            clickListeners.clear();
        if (checkListeners != null)
            checkListeners.clear();
        if (textListeners != null) {
            for (Map.Entry<TextView, PositionTextWatcher> entry : textListeners.entrySet()) {
                entry.getKey().removeTextChangedListener(entry.getValue());
            }
            textListeners.clear();
        }
        holders.clear();
    }

    /**
     * 获取当前位置显示控件的ViewHolder
     *
     * @param position ViewHolder的位置
     * @param viewType ViewHodler的类型
     * @return 当前位置显示控件的ViewHolder
     */
    @Nullable
    private ViewHolder findHolder(int position, int viewType) {
        // Linear scan over the recorded views; both position and type must match, so a view of
        // another type left at a stale position is not returned.
        for (Map.Entry<View, HolderInfo> entry : holders.entrySet()) {
            HolderInfo holder = entry.getValue();
            if (holder.position == position && holder.viewType == viewType) {
                return holder.holder;
            }
        }

        return null;
    }

    /**
     * 获取当前位置显示控件的ViewHolder，如果第一次Item还没有生效该值就获取失败，可以在Item完全显示出来之后掉用
     *
     * @param position 当前位置的索引
     * @return 指定位置的ViewHolder
     */
    @Nullable
    public final ViewHolder getHolder(int position) {
        // Returns null until getView has laid out this position, and again once its view has been
        // reused for another position.
        return findHolder(position, getItemViewType(position));
    }

    protected void bindCheckListener(int index, CompoundButton view, CheckChangeListener checkListener) {
        // Skipped when either the view or the callback is null.
        if (view == null || checkListener == null)
            return;
        if (checkListeners == null) {
            checkListeners = new HashMap<CompoundButton, PositionCheckListener>();
        }
        // As with clicks, an existing listener keeps the callback it was created with; only its
        // position is updated, so passing a different callback later has no effect on that view.
        PositionCheckListener checkLis = checkListeners.get(view);
        if (checkLis == null) {
            checkLis = new PositionCheckListener(index, checkListener);
            view.setOnCheckedChangeListener(checkLis);
            checkListeners.put(view, checkLis);
        } else {
            checkLis.position = index;
        }
    }

    @Override
    public final void setListener(ItemEventListener listener) {
        // Receives each item click after onItemClicked has run.
        this.listener = listener;
    }

    /**
     * 用于记录每个Item的ViewType和对应的ViewHolder
     *
     */
    private class HolderInfo {
        private VH holder;
        private int position;
        private int viewType;

        public HolderInfo(int position, VH holder, int viewType) {
            super();
            this.position = position;
            this.viewType = viewType;
            this.holder = holder;
        }
    }

    /**
     * CheckBox状态变化事件的回调
     *
     */
    public interface CheckChangeListener {
        void onItemChecked(int position, CompoundButton view, boolean isChecked);
    }

    /**
     * 记录CheckBox的位置的选中状态监听器
     *
     */
    private class PositionCheckListener implements CompoundButton.OnCheckedChangeListener {
        private int position;
        private CheckChangeListener listener;

        public PositionCheckListener(int position, CheckChangeListener listener) {
            super();
            this.position = position;
            this.listener = listener;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Also fires for programmatic setChecked calls, including ones made during bindView.
            if (listener != null)
                listener.onItemChecked(position, buttonView, isChecked);
        }

    }

    /**
     * 文本监听器的回调
     *
     */
    public interface TextChangeListener {
        void onTextChanged(int position, Editable s);
    }

    /**
     * 记录文本监听的位置的监听器
     *
     */
    private class PositionTextWatcher implements TextWatcher {
        private TextChangeListener listener = null;
        private int position;

        public PositionTextWatcher(int position, TextChangeListener listener) {
            this.position = position;
            this.listener = listener;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reports the finished text together with the position last bound to this field.
            if (listener != null) {
                listener.onTextChanged(position, s);
            }
        }
    }

    /**
     * 绑定文本变化事件
     *
     * @param position 文本所在的位置
     * @param editText 监听文本变化的控件
     * @param listener 监听器
     */
    protected void bindTextWatcher(final int position, TextView editText, TextChangeListener listener) {
        // Unlike bindCheckListener, a null callback is accepted and stored; its watcher then does
        // nothing.
        if (editText == null)
            return;
        if (textListeners == null) {
            textListeners = new HashMap<TextView, PositionTextWatcher>();
        }
        PositionTextWatcher textW = textListeners.get(editText);
        // Watchers are added, not set, so this map is what keeps each field at a single watcher;
        // as with other listeners, the callback from the first bind stays in place.
        if (textW == null) {
            textW = new PositionTextWatcher(position, listener);
            editText.addTextChangedListener(textW);
            textListeners.put(editText, textW);
        } else {
            textW.position = position;
        }
    }

    @Override
    public void setSize(View view, int width, int height) {
        AutoFitUtils.setSize(view, width, height);
    }

    @Override
    public int toPx(float dp) {
        return DisplayUtils.dpToPx(dp);
    }

    @Override
    public void autoFit(View view) {
        AutoFitUtils.autoFit(view);
    }
    @Override
    public void showView(View view) {
        ViewUtils.show(view);
    }
    @Override
    public void hideView(View view) {
        // Keeps the view's layout space, while goneView removes the view from layout.
        ViewUtils.invisible(view);
    }
    @Override
    public void goneView(View view) {
        ViewUtils.hide(view);
    }
    @Override
    public void showToast(String msg) {
        BaseApplication.showToast(msg);
    }
    @Override
    public void showToastRes(@StringRes int msg) {
        BaseApplication.showToastRes(msg);
    }
    @Override
    public void startActivityOf(Class<?> cls) {
        AppUtils.startActivityOf(getContext(),cls);
    }
    @Override
    public void startActivityOfForResult(Class<?> cls, int requestCode) {

    }
    @Override
    public void startActivity(Intent intent) {
        AppUtils.startActivitySafely(getContext(),intent);
    }

    /**
     * 对于布局id
     *
     * @param viewType item类型,当有多个布局不支持时使用
     * @return Layout Id
     */
    public abstract int getLayoutId(int viewType);

    /**
     * 绑定数据数据和事件监听
     *
     * @param index 列表项索引
     * @param holder 列表项对应的ViewHolder对象
     */
    protected abstract void bindView(int index, VH holder, int viewType);

    /**
     * Called from every bound click listener before the external listener; does nothing by
     * default.
     */
    protected void onItemClicked(int pos, View v) {

    }

    protected boolean shouldReuseView() {
        // Returning false makes getView inflate a new view and holder on every call.
        return true;
    }

    /**
     * 返回当前项对应的类型，多布局时根据类型返回不同布局id
     *
     * @return 当前项对应的类型
     */
    @Override
    public abstract int getItemViewType(int index);

    /**
     * 获取view的类型总数
     *
     * @return view的类型总数
     */
    @Override
    public abstract int getViewTypeCount();

    @Override
    public void registerObserver(Object observer) {
        // The observer must be a DataSetObserver, or the cast throws ClassCastException.
        super.registerDataSetObserver((DataSetObserver) observer);
    }

    @Override
    public void unregisterObserver(Object observer) {
         super.unregisterDataSetObserver((DataSetObserver) observer);
    }

}
