package kyxd.dsb.activity.base;

import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import kyxd.dsb.app.pro.R;

import lib.base.activity.base.BaseTextActivity;
import lib.ys.form.SwipeRefreshForm;

/**
 * 分步页面: 按顺序的多个页面, 返回到上一步, finishStep() 进入下一步(最后一步时结束)
 */
public abstract class BaseDecorActivity extends BaseTextActivity {

    private TextView titleView;
    private CharSequence defaultTitle;
    private SparseArray<String> stepTitles = new SparseArray<>();

    @Override
    public void findViews() {
        super.findViews();
        if (getViewPager() == null) {
            // 子类的 initViews() 未调用 super 时在此取得 ViewPager
            super.initViews();
        }
    }

    @Override
    public void setViews() {
        super.setViews();
        setScrollEnabled(false);
    }

    @Override
    protected TextView createTitle(CharSequence title) {
        defaultTitle = title;
        titleView = super.createTitle(title);
        return titleView;
    }

    public void setTitleText(String text) {
        createTitle(text);
    }

    public void addCloseIcon() {
        getTitleBar().addImageLeft(R.mipmap.title_ic_back, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 第 pageIndex 步的标题(只用于显示)
     */
    public void setTitle(String text, int pageIndex) {
        stepTitles.put(pageIndex, text);
    }

    @Override
    public View getHeaderView() {
        return createHeaderView();
    }

    public View createHeaderView() {
        return null;
    }

    @Override
    public int getPageCount() {
        return super.getPageCount();
    }

    public Object getPage(int index) {
        return getFragment(index);
    }

    public int getCurrentIndex() {
        return getCurrentPage();
    }

    public void goToPreviousPage() {
        showPage(getCurrentPage() - 1);
    }

    /**
     * 当前步骤完成: 进入下一步并重新加载它(此时它已拿到订单号), 最后一步时结束
     */
    public void finishStep() {
        int next = getCurrentPage() + 1;
        if (next >= getPageCount()) {
            finish();
            return;
        }
        showPage(next);
        Fragment page = getFragment(next);
        if (page instanceof SwipeRefreshForm && page.getView() != null) {
            ((SwipeRefreshForm) page).onRefresh();
        }
    }

    private void showPage(int index) {
        setCurrentPage(index, false);
        if (titleView != null) {
            String title = stepTitles.get(index);
            titleView.setText(title == null ? defaultTitle : title);
        }
    }

    protected boolean isBackEnabled() {
        return false;
    }

    protected void handleBack() {
    }

    @Override
    public void onBackPressed() {
        if (isBackEnabled()) {
            handleBack();
        } else {
            super.onBackPressed();
        }
    }
}
