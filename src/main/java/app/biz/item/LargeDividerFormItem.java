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
    public int getItemType() {
        return ItemType.TYPE_DIVIDER_LARGE;
    }

    @Override
    public boolean hasCustomStyle() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.c_form_item_divider_large;
    }
}
