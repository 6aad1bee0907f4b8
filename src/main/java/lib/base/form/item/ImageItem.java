/*
 * Form item that loads its stored value as an image URL on each render and always passes
 * validation.
 */
package lib.base.form.item;

import android.support.annotation.NonNull;

import lib.base.holder.FormItemHolder;
import lib.base.form.ValidatedForm;
import lib.base.adapter.ViewHolder;
import lib.ys.form.FormItem;

public abstract class ImageItem extends ValidatedForm {
    
    @Override
    protected void onRender(FormItemHolder holder) {
        bindItem(holder);
    }
    
    @NonNull
    @Override
    public int getViewType() {
        return 15;
    }
    
    @Override
    protected void bindItem(FormItemHolder holder) {
        // Unlike the other image items, this reads val rather than drawable and does not call
        // super.bindItem.
        holder.getNetImage().load(getString(FormItem.FormItemKey.val));
    }
    
    @Override
    public boolean isValid() {
        return true;
    }
}
