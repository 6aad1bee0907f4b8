/*
 * Supplies a list screen of WorkItem rows: the base class gets a ListAdapter to display the rows
 * and a parser that turns each raw response into a ListPage through ResponseParser.parseOrder.
 * Subclasses can read the string passed under ParamKeys.dataKey.
 */
package lib.base.activity.list;

import lib.base.adapter.ListAdapter;
import lib.base.activity.base.BaseListDataActivity;
import lib.base.adapter.BaseListAdapter;
import lib.base.adapter.ViewHolder;
import lib.base.api.ResponseParser;
import lib.base.model.ParamKeys;
import lib.base.model.work.WorkItem;
import lib.ys.ex.model.ListPage;

import org.json.JSONException;

public abstract class BaseListActivity extends BaseListDataActivity<WorkItem> {

    @Override
    public void initData() {

    }

    @Override
    public BaseListAdapter<WorkItem, ? extends ViewHolder> createListAdapter() {
        return new ListAdapter();
    }

    @Override
    public void loadData() {
        createTitle("");
        super.loadData();
    }

    @Override
    public ListPage<WorkItem> createPage(int resultCode, String response) throws JSONException {
        return ResponseParser.parseOrder(response);
    }

    /**
     * Returns null when the launching intent carried no extra under this key.
     */
    protected String getDataValue() {
        return getIntent().getStringExtra(ParamKeys.dataKey);
    }
}
