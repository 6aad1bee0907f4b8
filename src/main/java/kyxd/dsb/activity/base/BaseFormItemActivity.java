package kyxd.dsb.activity.base;

import android.view.View;
import android.view.ViewGroup;

import app.biz.item.FormItemAdapter;

import lib.base.R;
import lib.base.activity.base.BaseMvpActivity;
import lib.base.title.TitleBarHelper;
import lib.base.upload.FormItemView;
import lib.ys.form.FormItemBuilder;

/**
 * 由表单项组成的页面(可有头部/尾部)
 */
public abstract class BaseFormItemActivity extends BaseMvpActivity {

    protected abstract void initItems();

    @Override
    public void initData() {
        super.initData();
        initItems();
    }

    @Override
    public void findViews() {
        super.findViews();
        addTo(R.id.base_form_layout_header, createHeaderView());
        addTo(R.id.base_form_layout_footer, createFooterView());
    }

    private void addTo(int parentId, View v) {
        if (v != null) {
            ((ViewGroup) findView(parentId)).addView(v);
        }
    }

    protected View createHeaderView() {
        return null;
    }

    protected View createFooterView() {
        return null;
    }

    public void addBackIcon() {
        TitleBarHelper.setupBackButton(getTitleBar(), this);
    }

    public void setTitleText(String text) {
        createTitle(text);
    }

    public FormItemAdapter newItem(int itemType) {
        return new FormItemAdapter(itemType);
    }

    public void addItem(FormItemBuilder builder) {
        addItem((FormItemView) builder.build());
    }
}
