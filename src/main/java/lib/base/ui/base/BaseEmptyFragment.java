/*
 * Base class for blank screens; it fills setViews and initData with no-ops so subclasses override
 * only what they need.
 */
package lib.base.ui.base;

import lib.ys.ex.fragment.EmptyFragmentEx;

/**
 * 空白界面
 */
public abstract class BaseEmptyFragment extends EmptyFragmentEx {

    @Override
    public void setViews() {
        // 空实现，子类根据需求再实现
    }

    @Override
    public void initData() {
        // 空实现，子类根据需求再实现
    }

}
