/*
 * Lays out items as grid rows inside a ListView: each list position is one horizontal row holding
 * up to getColumnCount() item views, each built by the inherited getView. getCount reports rows
 * while super.getCount() still counts items, so an item index is row * columns + column. Item
 * clicks use the inherited click binding and reach OnItemClickListener with the row and the item
 * index, but only when a listener was set before the views were bound.
 */
package lib.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import lib.base.R;
import lib.ys.view.LayoutParamsFactory;

/**
 * gridView方式显示数据的Adapter，用于gridView列数是动态可调的情况
 *
 */
public abstract class GridAdapter<T, VH extends ViewHolder> extends SingleTypeAdapter<T, VH> {
    private OnItemClickListener itemListener;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // With one column each row is the item view itself, so no row layout is built.
        if (getColumnCount() == 1) {
            view = super.getView(position, view, viewGroup);
            // 这里还需要绑定动态事件，不然点击无响应
            bindPosition(view, position, position);
            return view;
        }

        return getRowView(position, view, viewGroup);
    }

    /**
     * 获取按行排列的视图
     *
     * @param position 数据位置
     * @param view 当前位置对应的视图
     * @param viewGroup 父布局
     * @return 当前位置对应的视图
     */
    protected View getRowView(int position, View view, ViewGroup viewGroup) {
        ViewGroup rowView;
        // A recycled row is refilled in place; a new row is made non-clickable and non-focusable
        // so its item views take the clicks.
        if (view != null && view instanceof ViewGroup) {
            rowView = (ViewGroup) view;
        } else {
            rowView = createRowLayout();
            rowView.setClickable(false);
            rowView.setFocusable(false);
        }

        rowView = fillRow(rowView, position);
        return rowView;
    }

    /**
     * 用每行每一列的数据填充布局视图
     *
     * @param rowView 行视图
     * @param position 行号
     */
    protected ViewGroup fillRow(ViewGroup rowView, int position) {
        int count = super.getCount();
        int childCount = rowView.getChildCount();
        for (int i = 0; i < getColumnCount(); i++) {
            // e.g. with 3 columns, row 2 covers items 6, 7 and 8.
            int index = getColumnCount() * position + i;
            // The last row can be short: with 7 items and 3 columns, row 2 reaches index 7 at
            // column 1, so its leftover cell views are removed and the loop stops.
            if (index == count) {
                removeExtraViews(rowView, index);
                break;
            } else if (index > count) {
                throw new UnknownError("unknowError");
            }

            // Passing the row's existing child lets the base adapter reuse that view and its
            // holder.
            View view = super.getView(index, rowView.getChildAt(i), rowView);
            bindPosition(view, position, index);
            // Children are added only when the row does not already hold a full set; a full
            // recycled row just has its children rebound in place, while a partial one is emptied
            // at column 0 and rebuilt.
            if (childCount != getColumnCount()) {
                if (i == 0 && childCount != 0) {
                    rowView.removeAllViews();
                }

                // Each cell gets an equal share of the screen width, e.g. 1080 px over 3 columns
                // gives 360 px.
                LinearLayout.LayoutParams params = LayoutParamsFactory.createLinear(
                        getContext().getResources().getDisplayMetrics().widthPixels / getColumnCount(), ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setFocusable(true);
                view.setClickable(true);
                // Blocking descendant focus keeps inner widgets from taking focus, so the cell
                // itself receives the click.
                if (view instanceof ViewGroup) {
                    ((ViewGroup)view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                }
                rowView.addView(view, params);
            }
        }

        return rowView;
    }

    /**
     * 移除多余视图
     *
     * @param rowView 行视图
     * @param index 真实数据索引
     */
    private void removeExtraViews(ViewGroup rowView, int index) {
        // Counts the empty trailing columns: with 3 columns and index 7, the last item 6 sits in
        // column 0, so the 2 views in columns 2 and 1 are removed.
        int curIndex = index - 1;
        int lastIndex = curIndex % getColumnCount();
        int count = getColumnCount() - 1 - lastIndex;
        for (int i = 0; i < count; i++) {
            View view = rowView.getChildAt(getColumnCount() - 1 - i);
            if (view != null) {
                rowView.removeView(view);
            }
        }
    }

    protected ViewGroup createRowLayout() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(layoutParams);
        return row;
    }

    private boolean bindPosition(View view, int index, int realIndex) {
        // Without an item listener, no tags or click listener are set on the view.
        if (itemListener == null)
            return false;
        // The pos tag holds the row and realPos the item index; onItemClicked reads the row back
        // from this tag.
        view.setTag(R.id.pos, index);
        view.setTag(R.id.realPos, realIndex);
        bindClickListener(realIndex, view);
        return true;
    }

    public void setItemListener(OnItemClickListener itemClickListener) {
        this.itemListener = itemClickListener;
    }

    protected abstract int getColumnCount();

    public interface OnItemClickListener {
        void onItemClick(int row, int index);
    }

    @Override
    public int getCount() {
        // Rounds up so a partial last row still counts: 7 items over 3 columns give 3 rows.
        return (int) Math.ceil((double) super.getCount() / (double) getColumnCount());
    }

    @Override
    public void onItemClicked(int pos, View v) {
        // pos here is the item index that bindPosition passed to the click binding.
        if (itemListener != null)
            itemListener.onItemClick((Integer) v.getTag(R.id.pos), pos);
    }

}
