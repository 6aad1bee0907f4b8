package lib.ys.ex.fragment.list;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import org.json.JSONException;

import lib.base.R;
import lib.base.adapter.BaseListAdapter;
import lib.base.adapter.ViewHolder;
import lib.http.error.BaseException;
import lib.http.request.ResponseBody;
import lib.ys.ex.fragment.FragmentEx;
import lib.ys.ex.model.PageResult;
import lib.ys.view.swipeRefresh.base.BaseSRLoadMoreLayout;
import lib.ys.view.swipeRefresh.interfaces.SRLoadMoreListener;

/**
 * 分页列表界面: 下拉刷新, 滑到底部按 getOffset()/getLimit() 加载下一页
 *
 * @param <T> 列表项类型
 */
public abstract class RefreshListFragmentEx<T> extends FragmentEx implements SRLoadMoreListener,
        AdapterView.OnItemClickListener {

    private BaseSRLoadMoreLayout refreshLayout;
    private ListView listView;
    private BaseListAdapter<T, ? extends ViewHolder> adapter;

    private int offset = 1;
    private boolean loadingMore;

    @Override
    public int getContentViewId() {
        return R.layout.sr_list_layout;
    }

    @Override
    public void findViews() {
        refreshLayout = findView(R.id.sr_list_layout);
        listView = findView(R.id.sr_list_view);
        adapter = createListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        refreshLayout.setSRListener(this);
    }

    @Override
    public void setViews() {
        setRefreshWay(1);
        getDataFromNet();
    }

    /**
     * @return 要加载的页的页码 (page_num, 从1开始)
     */
    public int getOffset() {
        return offset;
    }

    /**
     * @return 一页的大小
     */
    public int getLimit() {
        return 20;
    }

    public T getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        onItemClick(v, position - listView.getHeaderViewsCount());
    }

    public void onItemClick(View v, int position) {
    }

    @Override
    public Object parseResponse(int id, ResponseBody body) throws Exception {
        return parseNetworkResponse(id, body.getText());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int id, Object result) {
        super.onSuccess(id, result);
        PageResult<T> page = (PageResult<T>) result;
        if (page == null || !page.isSuccess() || page.getData() == null) {
            onError(id, new BaseException(page == null ? null : page.getError()));
            return;
        }
        List<T> data = page.getData();
        if (loadingMore) {
            adapter.addItems(data);
            refreshLayout.finishLoadMore();
        } else {
            adapter.setItems(data);
        }
        loadingMore = false;
        offset++;
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
        refreshLayout.setAutoLoadEnable(data.size() >= getLimit());  // 不满一页则没有下一页
    }

    @Override
    public void onError(int id, BaseException exception) {
        super.onError(id, exception);
        refreshLayout.setRefreshing(false);
        if (loadingMore) {
            loadingMore = false;
            refreshLayout.loadMoreFailed();
        } else if (adapter.isEmpty()) {
            setViewState(2);
        }
    }

    @Override
    public boolean onRetryClick() {
        setRefreshWay(1);
        onRefresh();
        return true;
    }

    @Override
    public void onRefresh() {
        offset = 1;
        loadingMore = false;
        getDataFromNet();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public boolean onLoadMoreStart() {
        loadingMore = true;
        getDataFromNet();
        return true;
    }

    @Override
    public boolean onLoadMoreRetry() {
        refreshLayout.retryLoadMore();
        return true;
    }

    public abstract BaseListAdapter<T, ? extends ViewHolder> createListAdapter();

    /**
     * 发起请求 (executeRequest), 分页参数用 getOffset()/getLimit()
     */
    public abstract void getDataFromNet();

    public abstract PageResult<T> parseNetworkResponse(int id, String json) throws JSONException;
}
