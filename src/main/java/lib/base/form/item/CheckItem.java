/*
 * Form item that draws an image, a tip text and a checkbox from its stored values on each render.
 * It always passes validation and writes nothing to JSON.
 */
package lib.base.form.item;

import android.support.annotation.NonNull;

import lib.base.holder.FormItemHolder;
import lib.base.form.ValidatedForm;
import lib.base.adapter.ViewHolder;
import lib.ys.form.FormItem;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CheckItem extends ValidatedForm {
    
    @Override
    protected void onRender(FormItemHolder holder) {
        bindItem(holder);
    }
    
    @NonNull
    @Override
    public int getViewType() {
        return 13;
    }
    
    @Override
    public boolean isValid() {
        return true;
    }
    
    @Override
    protected void bindItem(FormItemHolder holder) {
        super.bindItem(holder);
        holder.getNetImage().load(getString(FormItem.FormItemKey.drawable));
        holder.getTextView().setText(getString(FormItem.FormItemKey.tips));
        // The box is set from the stored check flag every time the item is bound, so what is shown
        // follows the stored value.
        holder.getCheckBox().setChecked(getBoolean(FormItem.FormItemKey.check));
    }
    
    @Override
    public void putJson(JSONObject jsonObject) throws JSONException {
    
    }
}
