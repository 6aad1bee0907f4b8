package lib.ys.view.swipeRefresh.base;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import lib.ys.view.swipeRefresh.listener.OnSRListener;

/**
 * 下拉刷新布局 (表单页)
 */
public class BaseSRLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    private OnSRListener listener;

    public BaseSRLayout(Context context) {
        this(context, null);
    }

    public BaseSRLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    public void setSRListener(OnSRListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        if (listener != null && listener.canRefresh()) {
            listener.onSwipeRefresh();
        } else {
            setRefreshing(false);
        }
    }

    /**
     * 结束刷新
     */
    public void finishRefresh() {
        setRefreshing(false);
    }
}
