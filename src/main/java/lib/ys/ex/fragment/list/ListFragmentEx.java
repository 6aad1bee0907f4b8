package lib.ys.ex.fragment.list;

import android.view.View;
import android.widget.ExpandableListView;

import org.json.JSONException;

import lib.base.R;
import lib.base.adapter.ExpandableBaseAdapter;
import lib.base.adapter.ViewHolder;
import lib.http.error.BaseException;
import lib.http.request.ResponseBody;
import lib.ys.ex.fragment.FragmentEx;
import lib.ys.ex.model.PageResult;

/**
 * 分组列表界面: 打开时从网络加载分组数据
 *
 * @param <T> 分组的类型
 */
public abstract class ListFragmentEx<T> extends FragmentEx implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener {

    private ExpandableListView listView;
    private ExpandableBaseAdapter<T, ? extends ViewHolder> adapter;

    @Override
    public int getContentViewId() {
        return R.layout.group_list;
    }

    @Override
    public void findViews() {
        listView = findView(R.id.group_list);
        adapter = createExpandableAdapter();
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(this);
        listView.setOnGroupClickListener(this);
    }

    @Override
    public void setViews() {
        setRefreshWay(1);
        getDataFromNet();
    }

    @Override
    public Object parseResponse(int id, ResponseBody body) throws Exception {
        return parseNetworkResponse(id, body.getText());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int id, Object result) {
        super.onSuccess(id, result);
        PageResult<T> r = (PageResult<T>) result;
        if (r == null || !r.isSuccess() || r.getData() == null) {
            onError(id, new BaseException(r == null ? null : r.getError()));
            return;
        }
        adapter.setItems(r.getData());
        adapter.notifyDataSetChanged();
        onDataLoaded();
    }

    @Override
    public void onError(int id, BaseException exception) {
        super.onError(id, exception);
        if (adapter.isEmpty()) {
            setViewState(2);
        }
    }

    @Override
    public boolean onRetryClick() {
        setRefreshWay(1);
        getDataFromNet();
        return true;
    }

    /**
     * 数据显示后调用
     */
    public void onDataLoaded() {
    }

    public void expandAllGroups() {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    public Object getChild(int groupPosition, int childPosition) {
        return adapter.getChild(groupPosition, childPosition);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    public abstract ExpandableBaseAdapter<T, ? extends ViewHolder> createExpandableAdapter();

    /**
     * 发起请求 (executeRequest)
     */
    public abstract void getDataFromNet();

    public abstract PageResult<T> parseNetworkResponse(int id, String json) throws JSONException;
}
