package kyxd.dsb.ui;

import android.content.Intent;
import android.view.View;

import kyxd.dsb.adapter.InfoAdapter;
import kyxd.dsb.api.ApiRequests;
import kyxd.dsb.api.ResponseParser;
import kyxd.dsb.model.ArticleInfo;
import kyxd.dsb.model.IntentKeys;

import lib.base.activity.SimpleWebViewActivity;
import lib.base.ui.base.BaseGenericListFragment;
import lib.base.adapter.BaseListAdapter;
import lib.base.adapter.ViewHolder;
import lib.ys.ex.model.PageResult;

import org.json.JSONException;

public class InfoListFragment extends BaseGenericListFragment<ArticleInfo> {
    @Override
    public void initData() {

    }

    @Override
    public void initNavBar() {
        titleView("");
    }

    @Override
    public BaseListAdapter<ArticleInfo, ? extends ViewHolder> createListAdapter() {
        return new InfoAdapter();
    }

    @Override
    public void getDataFromNet() {
        // Offset and limit come from the base list's paging state, so each call fetches the next
        // page.
        executeRequest(0, ApiRequests.getArticleList(getOffset(), getLimit()));
    }

    @Override
    public PageResult<ArticleInfo> parseNetworkResponse(int reqType, String json) throws JSONException {
        return ResponseParser.parseList(json, ArticleInfo.class);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only the URL extra is passed; no title extra is set.
        startActivity(new Intent(getContext(), SimpleWebViewActivity.class).putExtra(IntentKeys.urlKey, getItem(position).getString(ArticleInfo.ArticleField.url)));
    }
}
