/*
 * Shows the about screen: a header inflated from layout_about_header holds the app icon and a line
 * joining the app name and version name, and one list item opens SimpleWebViewActivity on a fixed
 * page. The base form activity drives the order of calls, so findViews must bind both header views
 * before setViews fills them. The title bar has only a back icon.
 */
package kyxd.dsb.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kyxd.dsb.activity.base.BaseFormItemActivity;
import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.IntentKeys;
import app.biz.item.ItemType;

import lib.base.activity.SimpleWebViewActivity;
import lib.ys.util.SystemUtils;

/**
 * 关于
 */
public class AboutActivity extends BaseFormItemActivity {

    private TextView versionView;
    private ImageView logoView;

    @Override
    public void initTitleBar() {
        addBackIcon();
        setTitleText("");
    }

    @Override
    protected void initItems() {
        // The page address travels under IntentKeys.urlKey, the same key SchemeRouter uses when it
        // sends plain links to SimpleWebViewActivity.
        Intent intent = new Intent(this, SimpleWebViewActivity.class)
                .putExtra(IntentKeys.urlKey, "http://img.app-site.example/htmls/service.html");
        addItem(newItem(ItemType.TYPE_TEXT_INTENT).setText("").setIntent(intent));
    }

    @Override
    public void findViews() {
        super.findViews();
        versionView = (TextView) findView(R.id.about_header_tv_version);
        logoView = (ImageView) findView(R.id.about_header_iv_logo);
    }

    @Override
    public void setViews() {
        super.setViews();

        versionView.setText(SystemUtils.getAppName() + "" + SystemUtils.getAppVersionName());
        logoView.setImageDrawable(SystemUtils.getAppIcon());
    }

    @Override
    protected View createHeaderView() {
        return inflateView(R.layout.layout_about_header);
    }
}
