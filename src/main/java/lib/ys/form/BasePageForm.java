package lib.ys.form;

import lib.base.adapter.ViewHolder;

/**
 * 页面表单, 即 {@link FormActivity}
 */
public abstract class BasePageForm<T extends FormItem<VH>, VH extends ViewHolder> extends FormActivity<T, VH> {

    /**
     * 是否可下拉刷新
     */
    protected boolean enableSwipeRefresh() {
        return false;
    }
}
