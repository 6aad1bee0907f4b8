package kyxd.dsb.adapter;

import android.widget.TextView;

import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.ArticleInfo;
import kyxd.dsb.model.ArticleInfo.ArticleField;

import lib.base.adapter.SingleTypeAdapter;
import lib.base.adapter.ViewHolder;

/**
 * 资讯列表
 */
public class InfoAdapter extends SingleTypeAdapter<ArticleInfo, ViewHolder> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_info;
    }

    @Override
    protected void fillItem(int index, ViewHolder holder) {
        ArticleInfo item = getItem(index);
        ((TextView) holder.findView(R.id.item_info_tv_title)).setText(item.getString(ArticleField.title));
        ((TextView) holder.findView(R.id.item_info_tv_time)).setText(item.getString(ArticleField.add_time));
        ((TextView) holder.findView(R.id.item_info_tv_read)).setText(item.getString(ArticleField.read_number_display));
    }
}
