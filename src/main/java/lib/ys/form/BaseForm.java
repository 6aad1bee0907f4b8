/*
 * Builds a scrolling form from FormItem models inside a fragment. Each item inflates its own
 * layout, gets a ViewHolder created from the subclass's second generic argument, and is bound with
 * its position and with this form as its click listener. Items added before the views are found
 * wait in pendingItems and are attached in setViews; items added later are attached at once. Three
 * structures stay in step: the items list by position, itemsByKey by each item's related object,
 * and positionByView mapping each root view back to its position for click dispatch. An optional
 * header and footer, show, hide and refresh by position or key, validation and a scroll-linked
 * fade sit on top.
 */
package lib.ys.form;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.base.R;
import lib.base.adapter.ViewHolder;
import lib.ys.ex.fragment.FragmentEx;
import lib.ys.view.LayoutParamsFactory;
import lib.ys.util.GenericTypeUtils;
import lib.ys.util.InstanceUtils;
import lib.ys.views.ObservableScrollView;
import lib.ys.views.StayScrollView;

/**
 * 通过接口来显示Form表单
 */
public abstract class BaseForm<T extends FormItem<VH>, VH extends ViewHolder>
    extends FragmentEx
    implements FormItemProvider, FormClickListener {
    /**
     * Read from the second generic argument of the concrete subclass; bindItemView instantiates it
     * with each item's root view.
     */
    private Class<VH> holderClass = GenericTypeUtils.getGenericSuperArgument(getClass(), 1);
    private LinearLayout headerLayout, itemsLayout, footerLayout;
    private StayScrollView scrollView;
    /**
     * Only items with a non-null related value get an entry, and a repeated related value replaces
     * the earlier item.
     */
    private Map<Object, T> itemsByKey;
    /**
     * Maps each item root view to its current position; removeItem rewrites the entries of the
     * items that shift up.
     */
    private Map<View, Integer> positionByView;
    private List<T> items;
    private View.OnClickListener clickListener;
    /**
     * Holds items given to addItem while itemsLayout is still null; setViews attaches them.
     */
    private List<T> pendingItems;

    @Override
    public int getContentViewId() {
        return R.layout.layout_form_items;
    }

    @Override
    public void initData() {
        // addItem and setItems use these collections without null checks, so they must exist
        // before either is called.
        items = new ArrayList<T>();
        positionByView = new HashMap<View, Integer>();
        itemsByKey = new HashMap<Object, T>();
        pendingItems = new ArrayList<T>();
        // One listener is shared by every item root view, and the position is looked up at click
        // time so it stays right after removals.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchItemClick(view, positionByView.get(view));
            }
        };
    }

    @Override
    public void findViews() {
        headerLayout = (LinearLayout) findView(R.id.base_form_layout_header);
        itemsLayout = (LinearLayout) findView(R.id.base_form_layout_items);
        footerLayout = (LinearLayout) findView(R.id.base_form_layout_footer);
        scrollView = (StayScrollView) findView(R.id.base_form_scroll_view);
        View headerView = createHeaderView();
        if (headerView != null) {
            // The header is optional: createHeaderView returns null by default and then nothing is
            // added.
            headerLayout.addView(headerView, LayoutParamsFactory.createLinear(LayoutParamsFactory.MATCH_PARENT, LayoutParamsFactory.WRAP_CONTENT));
            autoFit(headerView);
        }
        View footerView = createFooterView();
        if (footerView != null) {
            footerLayout.addView(footerView, LayoutParamsFactory.createLinear(LayoutParamsFactory.MATCH_PARENT, LayoutParamsFactory.WRAP_CONTENT));
            autoFit(footerView);
        }
    }

    @Override
    public void setViews() {
        // Follows the same attach steps as the live branch of addItem; getLastPosition is read
        // after the add, so the third queued item is bound at position 2.
        for (T item : pendingItems) {
            items.add(item);
            Object related = item.getObject(FormItem.FormItemKey.related);
            if (related != null) {
                itemsByKey.put(related, item);
            }
            View itemView = getInflater().inflate(item.getLayoutRes(), null);
            bindItemView(item, itemView, getLastPosition());
        }
        ViewGroup parent = (ViewGroup) scrollView.getParent();
        // The parent has to be focusable in touch mode so that FOCUS_BEFORE_DESCENDANTS lets it
        // keep focus instead of a child view.
        parent.setFocusable(true);
        parent.setFocusableInTouchMode(true);
        //avoid first EditText request focus
        parent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    protected void addHeaderView(View headerView) {
        headerLayout.addView(headerView);
    }

    protected void addHeaderViewAt(View headerView, int index) {
        headerLayout.addView(headerView, index);
    }

    protected void showHeader() {
        showView(headerLayout);
    }

    protected void hideHeader() {
        goneView(headerLayout);
    }

    /**
     * Adds the view at full width and then creates the holder; if no holder can be created, the
     * view stays in the layout but the item is not bound, gets no click listener and has no
     * positionByView entry.
     */
    private void bindItemView(T item, View itemView, int position) {
        if (itemView != null) {
            itemsLayout.addView(itemView, LayoutParamsFactory.createLinear(LayoutParamsFactory.MATCH_PARENT, LayoutParamsFactory.WRAP_CONTENT));
            autoFit(itemView);
            ViewHolder holder = InstanceUtils.newInstance(holderClass, itemView);
            if (holder != null) {
                // bind receives this form as the FormClickListener, which routes clicks on an
                // item's inner views to onItemEvent.
                item.bind((VH) holder, position, this);
                itemView.setOnClickListener(clickListener);
                positionByView.put(itemView, position);
            }
        }
    }

    protected int getItemCount() {
        return items == null ? 0 : items.size();
    }

    protected boolean isItemsEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Means last position.
     *
     * @return 0 return if size less than 0, -1 will throw exception.
     */
    protected int getLastPosition() {
        // For a size of 3 this yields 2, and with no items it yields 0 rather than -1, so callers
        // add the item first to get its own index.
        int size = getItemCount() - 1;
        if (size < 0) {
            return 0;
        } else {
            return size;
        }
    }

    @Override
    public T getItemByKey(Object key) {
        return itemsByKey.get(key);
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * @return Model list.
     */
    protected List<T> getItems() {
        return items;
    }

    protected View createFooterView() {
        // The footer is inflated only when a subclass returns a non-zero layout id.
        return getContentFooterViewId() == 0 ? null : inflateView(getContentFooterViewId());
    }

    /**
     * 固定在表单下方的布局, 0 表示没有
     */
    public int getContentFooterViewId() {
        return 0;
    }

    protected View createHeaderView() {
        return null;
    }

    protected final View getHeaderLayout() {
        return headerLayout;
    }

    protected final View getFooterLayout() {
        return footerLayout;
    }

    /**
     * Form data source.
     *
     * @param list
     */
    public void setItems(List<T> list) {
        items.clear();
        // pendingItems is cleared as well, so items queued before the views existed are replaced
        // instead of being attached alongside the new list.
        pendingItems.clear();
        clearItems();
        for (T item : list) {
            addItem(item);
        }
    }

    public final T addItem(T item) {
        // A null item or an item with a non-positive layout id is skipped without error but is
        // still returned.
        if (item != null && item.getLayoutRes() > 0) {
            // This overwrites any host set through the builder, so notifyHost in FormItem reaches
            // this form.
            item.put(FormItem.FormItemKey.host, this);
            Object related = item.getObject(FormItem.FormItemKey.related);
            // itemsLayout stays null until findViews runs, so until then the item is queued for
            // setViews.
            if (itemsLayout == null) {
                pendingItems.add(item);
            } else {
                items.add(item);
                if (related != null) {
                    itemsByKey.put(related, item);
                }
                View itemView = getInflater().inflate(item.getLayoutRes(), null);
                bindItemView(item, itemView, getLastPosition());
            }
        }
        return item;
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        // The request code is read as an item position: an item that starts an activity for result
        // with its own position as the code receives the result and is then refreshed. Codes at or
        // beyond the item count are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode < getItemCount()) {
                T item = getItem(requestCode);
                item.onActivityResult(requestCode, resultCode, data);
                refreshItem(requestCode);
            }
        }
    }

    protected void refreshItem(int position) {
        T item = getItem(position);
        item.refresh();
    }

    /**
     * Unknown keys are ignored here, while the overloads that take a position throw for positions
     * out of range.
     */
    protected void refreshItem(Object key) {
        T item = getItemByKey(key);
        if (item != null) {
            item.refresh();
        }
    }

    protected void refreshItems(T... items) {
        for (T item : items) {
            item.refresh();
        }
    }

    protected void hideItem(int position) {
        T item = getItem(position);
        item.hide();
    }

    protected void showItem(int position) {
        T item = getItem(position);
        item.show();
    }

    protected void hideItems(T... items) {
        for (T item : items) {
            item.hide();
        }
    }

    protected void showItems(T... items) {
        for (T item : items) {
            item.show();
        }
    }

    protected void hideItem(Object key) {
        T item = getItemByKey(key);
        if (item != null) {
            item.hide();
        }
    }

    protected void showItem(Object key) {
        T item = getItemByKey(key);
        if (item != null) {
            item.show();
        }
    }

    /**
     * Matches by equals through indexOf, and an item that is not in the list is ignored.
     */
    protected void removeItem(T item) {
        int position = items.indexOf(item);
        if (position >= 0) {
            removeItem(position);
        }
    }

    /**
     * Removes the model, its key entry, its view and its view mapping, then renumbers every later
     * item. For example, with A, B and C, removing position 0 leaves B at 0 and C at 1, both in
     * the items and in positionByView.
     */
    protected void removeItem(int position) {
        T item = items.remove(position);
        // Removes the first map entry whose value is this item.
        itemsByKey.values().remove(item);
        if (item.getHolder() != null) {
            itemsLayout.removeView(item.getHolder().getConvertView());
            positionByView.remove(item.getHolder().getConvertView());
        }
        for (int i = position; i < items.size(); i++) {  // 后面的项前移一位
            T later = items.get(i);
            later.setPosition(i);
            if (later.getHolder() != null) {
                positionByView.put(later.getHolder().getConvertView(), i);
            }
        }
    }

    /**
     * pendingItems is left untouched, so items queued before the views exist survive this call.
     */
    public void clearItems() {
        items.clear();
        itemsByKey.clear();
        positionByView.clear();
        if (itemsLayout != null) {
            itemsLayout.removeAllViews();
        }
    }

    protected ViewHolder getHolder(int position) {
        T item = getItem(position);
        return item.getHolder();
    }

    protected ViewHolder getHolder(Object key) {
        T item = getItemByKey(key);
        return item.getHolder();
    }

    public void scrollToTop() {
        scrollView.scrollTo(0, 0);
    }

    public void scrollToTopDeferred() {
        // Runs fullScroll through runOnUIThread, while scrollToTop calls scrollTo directly.
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    public void scrollToBottomDeferred() {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    protected final void dispatchItemClick(View v, int position) {
        T viewModel = getItem(position);
        // The item decides first through isHandled; only when it returns false does the subclass
        // hook onItemClick run.
        if (!viewModel.isHandled(this, v)) {
            onItemClick(v, position);
        }
    }

    /**
     * Reached from FormItem.onClick for clicks on views inside an item; it is final, so subclasses
     * override handleItemEvent instead.
     */
    @Override
    public final void onItemEvent(View view, int position, Object related) {
        handleItemEvent(view, position, related);
    }

    protected void onItemClick(View view, int position) {

    }

    protected void handleItemEvent(View view, int position, Object related) {

    }

    protected boolean validateItems() {
        // An empty form counts as invalid; otherwise every item must pass isValid, and the loop
        // stops at the first failure.
        boolean isValid = false;
        if (!isItemsEmpty()) {
            isValid = true;
            for (T item : getItems()) {
                if (!item.isValid()) {
                    isValid = false;
                    break;
                }
            }
        }
        return isValid;
    }

    protected void setScrollBackground(@ColorInt int color) {
        scrollView.setBackgroundColor(color);
    }

    /**
     * The fade distance is offset minus the view's height. When the view has no height yet and is
     * not gone, binding waits for a pre-draw pass that reports a non-zero height.
     */
    protected void fadeWithScroll(final int offset, final View view, final int position) {
        int viewHeight = view.getHeight();
        if (viewHeight == 0 && view.getVisibility() != View.GONE) {
            // height is not known yet, wait for the first measured draw
            addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int height = view.getHeight();
                    if (height != 0) {
                        // With an offset of 300 and a view 100 px high, the fade distance is 200.
                        int localOffset = offset - height;
                        bindScrollFade(view, position, localOffset);
                        // Removed after it has acted so the fade is bound once; while the height
                        // is still 0 it keeps waiting, and returning true lets each draw proceed.
                        removeOnPreDrawListener(this);
                    }
                    return true;
                }
            });
        } else {
            int localOffset = offset - viewHeight;
            bindScrollFade(view, position, localOffset);
        }
    }

    private void bindScrollFade(final View view, final int position, final int offset) {
        scrollView.setOnScrollListener(new ObservableScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Divides scroll distance by fade distance and caps the result at 1. With a fade
                // distance of 200 and a scroll of 100 the ratio is 0.5, which gives background
                // alpha 127 at position 0 or view alpha 0.5 elsewhere.
                float ratio = t / (float) offset;
                ratio = clampRatio(ratio, 1);
                // Position 0 fades only the background drawable and leaves the content opaque; any
                // other position fades the whole view.
                if (position == 0) {
                    Drawable drawable = view.getBackground();
                    drawable.setAlpha((int) (ratio * 255));
                } else {
                    view.setAlpha(ratio);
                }
            }
        });
    }

    /**
     * Only the upper bound is applied; values below zero pass through unchanged.
     */
    private float clampRatio(float ratio, float max) {
        if (ratio > max) {
            ratio = max;
        }
        return ratio;
    }

    @Override
    public void onDestroy() {
        // After the superclass teardown, every item and view collection is emptied and its
        // reference released.
        super.onDestroy();
        if (itemsByKey != null) {
            itemsByKey.clear();
            itemsByKey = null;
        }
        if (positionByView != null) {
            positionByView.clear();
            positionByView = null;
        }
        if (items != null) {
            items.clear();
            items = null;
        }
        if (pendingItems != null) {
            pendingItems.clear();
            pendingItems = null;
        }
    }
}
