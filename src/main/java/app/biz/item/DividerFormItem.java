/*
 * Thin divider row for forms. Its height and background colour can be set through the form item's
 * height and background keys when it is bound. It reports every entry as handled without acting
 * and always passes validation.
 */
package app.biz.item;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import kyxd.dsb.app.pro.R;
import lib.base.holder.FormItemHolder;
import lib.base.upload.FormItemView;
import lib.ys.form.FormItem;

public class DividerFormItem extends FormItemView {


    @NonNull
    @Override
    public int getViewType() {
        return ItemType.TYPE_DIVIDER;
    }

    public boolean hasCustomStyle() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.c_form_item_divider;
    }

    @Override
    protected void bindItem(FormItemHolder holder) {
        // A height of zero or less keeps the layout's own height. A positive value replaces the
        // row's height in pixels. The cast requires the row's layout params to be
        // MarginLayoutParams.
        int height = getInt(FormItem.FormItemKey.height);
        if (height > 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.getConvertView().getLayoutParams();
            params.height = height;
            holder.getConvertView().setLayoutParams(params);
        }

        int color = getInt(FormItem.FormItemKey.background);
        // Zero is taken as "no colour set", so a value of 0 leaves the layout's background as it
        // is.
        if (color != 0) {
            holder.getConvertView().setBackgroundColor(color);
        }
    }

    @Override
    public boolean isHandled(Object entry, View view) {
        return true;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
