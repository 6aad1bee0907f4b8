/*
 * Picker item that also shows its tips text as a toast when the icon view is tapped. Selection and
 * validation come from WheelItem.
 */
package lib.base.form.item;

import android.support.annotation.NonNull;
import android.view.View;

import lib.base.holder.FormItemHolder;
import lib.base.adapter.ViewHolder;
import lib.ys.form.FormItem;

public abstract class TipClickItem extends WheelItem {
    
    @Override
    protected void onHolderReady(FormItemHolder holder) {
        initView(holder);
    }
    
    @NonNull
    @Override
    public int getViewType() {
        return 9;
    }
    
    @Override
    protected void initView(FormItemHolder holder) {
        // Runs the wheel setup first, which resets the selected index to 0, and then wires the
        // icon's click listener.
        super.initView(holder);
        holder.getIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast(getString(FormItem.FormItemKey.tips));
            }
        });
    }
}
