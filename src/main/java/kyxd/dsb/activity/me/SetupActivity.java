/*
 * Builds the settings screen as a form list of two text items between 17dp dividers, with a logout
 * button in the footer. setViews shows that button only while UserSession reports a login. An item
 * click clears the cached bitmap directory on a worker thread. The logout click clears the
 * session, hides the button, sends event 2 and starts GlobalService with global_intent set to 0.
 */
package kyxd.dsb.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import kyxd.dsb.activity.base.BaseFormItemActivity;
import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.IntentKeys;
import kyxd.dsb.model.UserSession;
import kyxd.dsb.service.GlobalService;
import kyxd.dsb.task.BitmapCache;
import kyxd.dsb.task.StorageHelper;
import app.biz.item.ItemType;

import lib.ys.util.FileUtils;
import lib.ys.util.SystemUtils;

/**
 * 设置
 */
public class SetupActivity extends BaseFormItemActivity {

    private TextView logoutView;

    @Override
    public void initTitleBar() {
        addBackIcon();
        setTitleText("");
    }

    @Override
    protected void initItems() {
        // Converted once, so all three dividers share the same pixel height.
        int dividerHeight = dpToPx(17.0F);
        addItem(newItem(ItemType.TYPE_DIVIDER).setHeight(dividerHeight));

        addItem(newItem(ItemType.TYPE_TEXT_INTENT).setText(""));

        addItem(newItem(ItemType.TYPE_DIVIDER).setHeight(dividerHeight));

        // The only item here given an intent; it leads to AboutActivity.
        addItem(newItem(ItemType.TYPE_TEXT_INTENT).setText("" + SystemUtils.getAppName()).setIntent(new Intent(this, AboutActivity.class)));

        addItem(newItem(ItemType.TYPE_DIVIDER).setHeight(dividerHeight));
    }

    @Override
    protected View createFooterView() {
        return inflateView(R.layout.layout_setup_footer);
    }

    @Override
    public void findViews() {
        super.findViews();
        logoutView = (TextView) findView(R.id.setup_footer_tv_logout);
        // The activity itself is the listener, so onClick below handles this footer button.
        logoutView.setOnClickListener(this);
    }

    @Override
    public void setViews() {
        super.setViews();

        if (UserSession.getInstance().isLoggedIn()) {
            showView(logoutView);
        } else {
            goneView(logoutView);
        }
    }

    @Override
    protected void onItemClick(View sender, int position) {
        showToast("");
        StorageHelper.runInThread(new Runnable() {
            @Override
            public void run() {
                FileUtils.clearDirectory(BitmapCache.getBitmapPath());
                showToast("");
            }
        });
    }

    @Override
    public void onClick(View sender) {
        UserSession.getInstance().logout();
        goneView(logoutView);
        showToast("");

        sendEvent(2);

        Intent intent = new Intent(this, GlobalService.class).putExtra(IntentKeys.globalIntentKey, 0);
        startService(intent);
    }
}
