/*
 * Large divider row with a fixed view type and layout and no custom style. It adds no binding or
 * click handling of its own and always passes validation.
 */
package app.biz.item;

import android.support.annotation.NonNull;

import kyxd.dsb.app.pro.R;
import lib.base.upload.FormItemView;

/**
 * 大分隔项
 */
public class LargeDividerFormItem extends FormItemView {
    @NonNull
    @Override
    public int getViewType() {
        return ItemType.TYPE_DIVIDER_LARGE;
    }

    public boolean hasCustomStyle() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.c_form_item_divider_large;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
