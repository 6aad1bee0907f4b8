package lib.ys.view.swipeRefresh.base;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import lib.base.R;
import lib.ys.util.DisplayUtils;
import lib.ys.view.ViewUtils;
import lib.ys.view.recycler.WrapRecyclerView;
import lib.ys.view.swipeRefresh.interfaces.SRLoadMoreListener;
import lib.ys.widget.list.interfaces.ListScrollListener;

/**
 * 下拉刷新, 滑到底部自动加载下一页的布局. 唯一的子View为列表(ListView/ExpandableListView/WrapRecyclerView)
 */
public class BaseSRLoadMoreLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener, View.OnClickListener {

    private SRLoadMoreListener listener;
    private ListScrollListener scrollListener;

    private boolean autoLoad;
    private boolean loading;
    private boolean failed;

    private TextView footer;  // 底部加载中/加载失败提示

    public BaseSRLoadMoreLayout(Context context) {
        this(context, null);
    }

    public BaseSRLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LinearLayout container = new LinearLayout(getContext());  // 隐藏footer时不占高度
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        int padding = DisplayUtils.dpToPx(12f, getContext());
        footer.setPadding(padding, padding, padding, padding);
        footer.setOnClickListener(this);
        container.addView(footer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ViewUtils.hide(footer);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ListView) {
                ((ListView) child).addFooterView(container, null, false);
                ((ListView) child).setOnScrollListener(this);
            } else if (child instanceof WrapRecyclerView) {
                ((WrapRecyclerView) child).addFooterView(container);
                ((WrapRecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView rv, int dx, int dy) {
                        RecyclerView.LayoutManager lm = rv.getLayoutManager();
                        if (lm instanceof LinearLayoutManager) {
                            checkEnd(((LinearLayoutManager) lm).findLastVisibleItemPosition() + 1, lm.getItemCount());
                        }
                    }
                });
            }
        }
    }

    public void setSRListener(SRLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setOnScrollListener(ListScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onRefresh() {
        if (listener != null && isEnabled()) {
            listener.onRefresh();
        } else {
            setRefreshing(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        checkEnd(firstVisibleItem + visibleItemCount, totalItemCount);
    }

    /**
     * 最后一项可见时加载下一页
     */
    private void checkEnd(int lastVisible, int total) {
        if (autoLoad && !failed && total > 0 && lastVisible >= total) {
            startLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        if (failed && listener != null) {
            listener.onLoadMoreRetry();
        }
    }

    /**
     * 开始加载下一页
     */
    public void startLoadMore() {
        if (listener == null || loading || isRefreshing()) {
            return;
        }
        loading = true;
        failed = false;
        showFooter(R.string.list_footer_loading);
        if (!listener.onLoadMoreStart()) {
            loadMoreFailed();
        }
    }

    /**
     * 重试加载下一页
     */
    public void retryLoadMore() {
        loading = false;
        startLoadMore();
    }

    public void finishLoadMore() {
        loading = false;
        failed = false;
        ViewUtils.hide(footer);
    }

    public void loadMoreFailed() {
        loading = false;
        failed = true;
        showFooter(R.string.list_footer_retry);
    }

    /**
     * 结束刷新, 并分发数据
     */
    public void stopLoadMore() {
        setRefreshing(false);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    public boolean isLoading() {
        return loading || isRefreshing();
    }

    public void setAutoLoadEnable(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void setRefreshEnable(boolean enable) {
        setEnabled(enable);
    }

    private void showFooter(int textRes) {
        footer.setText(textRes);
        ViewUtils.show(footer);
    }
}
