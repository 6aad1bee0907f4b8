/*
 * Gives BasePageForm the same pull-to-refresh loading as SwipeRefreshForm. Swipes and the optional
 * load at start call onRefresh, loadPage turns the response text into a page of items, and a good
 * page replaces the form's items. A failed page stops the refresh and sets view state 2 only while
 * no items are present. It also returns true from enableSwipeRefresh.
 */
package lib.ys.form;

import android.support.annotation.NonNull;

import lib.http.error.BaseException;
import lib.http.request.ResponseBody;
import lib.base.R;
import lib.base.adapter.ViewHolder;
import lib.ys.ex.parse.ListResultEx;
import lib.ys.view.swipeRefresh.base.BaseSRLayout;
import lib.ys.view.swipeRefresh.listener.OnSRListener;

public abstract class SwipeRefreshPageForm<T extends FormItem<VH>, VH extends ViewHolder>
    extends BasePageForm<T, VH> {

    private BaseSRLayout refreshLayout;

    @Override
    @NonNull
    public int getContentViewId() {
        return R.layout.sr_scroll_layout;
    }

    @Override
    public void findViews() {
        super.findViews();
        // Looked up after super.findViews, so the base views are already assigned.
        refreshLayout = (BaseSRLayout) findView(R.id.sr_scroll_layout);
    }

    @Override
    public void setViews() {
        super.setViews();
        refreshLayout.setSRListener(new OnSRListener() {
            @Override
            public void onSwipeRefresh() {
                setRefreshWay(2);
                onRefresh();
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public boolean canRefresh() {
                return true;
            }

            @Override
            public boolean canLoadMore() {
                return true;
            }
        });
        // Uses refresh way 1 here, while a swipe uses way 2.
        if (shouldLoadOnStart()) {
            setRefreshWay(1);
            onRefresh();
        }
    }

    public boolean shouldLoadOnStart() {
        return true;
    }

    public abstract ListResultEx<T> loadPage(int id, String data) throws Exception;

    @Override
    public void onSuccess(int id, Object data) {
        ListResultEx<T> page = (ListResultEx<T>) data;
        // A null page only stops the refresh; an unsuccessful page or one without data also passes
        // its error to onError.
        if (page == null || !page.isSuccess()
            || page.getData() == null) {

            stopRefresh();
            if (page != null) {
                onError(id, new BaseException(page.getError()));
            }
        }
        else {
            setItems(page.getData());
            stopRefresh();
            setViewState(0);
        }
    }

    @Override
    public void onError(int id, BaseException error) {
        super.onError(id, error);
        // Items already shown stay visible when a later refresh fails.
        if (isItemsEmpty()) {
            setViewState(2);
        }
    }

    public abstract void onRefresh();

    @Override
    public boolean onRetryClick() {
        // Reloads only when the superclass did not consume the retry, and always returns true.
        if (!super.onRetryClick()) {
            setRefreshWay(1);
            onRefresh();
        }
        return true;
    }

    @Override
    public Object parseResponse(int id, ResponseBody body)
        throws Exception {
        return loadPage(id, body.getText());
    }

    @Override
    public void stopSwipeRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    protected boolean enableSwipeRefresh() {
        return true;
    }
}
