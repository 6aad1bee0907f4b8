/*
 * Base for form items that adds two empty-value checks. Each check shows a toast and reports
 * failure; the view type is left to subclasses.
 */
package lib.base.form;

import android.support.annotation.NonNull;

import lib.base.upload.FormItemView;
import lib.ys.form.FormItem;
import lib.ys.util.StringUtils;

public abstract class ValidatedForm extends FormItemView {
    
    @Override
    protected boolean validateInput() {
        // Fails when the value is empty. The message is the item's toast text, or its hint when
        // the toast is empty.
        if (StringUtils.isEmpty(getString(FormItem.FormItemKey.val))) {
            if (getString(FormItem.FormItemKey.toast).isEmpty()) showToast(getString(FormItem.FormItemKey.hint));
            else showToast(getString(FormItem.FormItemKey.toast));
            return false;
        }
        return true;
    }
    
    @Override
    protected boolean validateSelection() {
        // Unlike validateInput, a selection passes when either the value or the key is set, so an
        // item with only a key still counts as chosen.
        if (StringUtils.isEmpty(getString(FormItem.FormItemKey.val)) && StringUtils.isEmpty(getString(FormItem.FormItemKey.key))) {
            if (getString(FormItem.FormItemKey.toast).isEmpty()) showToast(getString(FormItem.FormItemKey.hint));
            else showToast(getString(FormItem.FormItemKey.toast));
            return false;
        }
        return true;
    }
    
    @NonNull
    @Override
    public abstract int getViewType();
}
