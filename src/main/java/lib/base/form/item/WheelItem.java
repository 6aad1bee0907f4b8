/*
 * Picker item. A tap opens a wheel dialog listing each option's text, and the chosen index that
 * comes back sets the stored index and the shown value and text. Validation passes once either a
 * value or a key has been set.
 */
package lib.base.form.item;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import lib.base.activity.WheelDialog;
import lib.base.holder.FormItemHolder;
import lib.base.model.ParamKeys;
import lib.base.form.FormConfig;
import lib.base.form.ValidatedForm;
import lib.base.adapter.ViewHolder;
import lib.ys.form.FormItem;

public abstract class WheelItem extends ValidatedForm {
    
    @Override
    protected void onHolderReady(FormItemHolder holder) {
        initView(holder);
    }
    
    @NonNull
    @Override
    public int getViewType() {
        return 3;
    }
    
    @Override
    public boolean isValid() {
        return validateSelection();
    }
    
    protected void initView(FormItemHolder holder) {
        // Calls the parent's onHolderReady, not this class's override, which would loop back here.
        super.onHolderReady(holder);
        // Starts at the first option, so index is defined before any pick is made.
        put(FormItem.FormItemKey.index, 0);
    }
    
    @Override
    public boolean isHandled(Object host, View v) {
        List<FormConfig> options = this.getList(FormItem.FormItemKey.option);
        // Without options, the tap is reported as not handled.
        if (options == null) return false;
        ArrayList<String> data = new ArrayList<>();
        for (FormConfig option : options) {
            data.add(option.getString(FormConfig.FieldKey.text));
        }
        Intent intent = new Intent(getContext(), WheelDialog.class);
        intent.putStringArrayListExtra(ParamKeys.dataKey, data);
        // The item's position is the request code that routes the dialog's result back to this
        // item.
        startActivityForResult(host, intent, getPosition());
        return true;
    }
    
    @Override
    protected void handleResult(int requestCode, Intent data) {
        // A missing extra falls back to 0, the first option.
        int index = data.getIntExtra("wheel_item", 0);
        put(FormItem.FormItemKey.index, index);
        final List<FormConfig> options = this.getList(FormItem.FormItemKey.option);
        // Options are read again here, so the index maps into the current list. For options A and
        // B with index 1, B's value and text are set.
        setValueText(options.get(index).getString(FormConfig.FieldKey.value), options.get(index).getString(FormConfig.FieldKey.text));
    }
}
