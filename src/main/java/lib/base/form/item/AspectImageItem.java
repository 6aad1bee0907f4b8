/*
 * Form item that shows a network image sized to the screen width minus margins. The height is
 * scaled to keep a configured width-to-height ratio. It always passes validation and writes
 * nothing to JSON.
 */
package lib.base.form.item;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import lib.base.holder.FormItemHolder;
import lib.base.form.ValidatedForm;
import lib.base.adapter.ViewHolder;
import lib.ys.base.ScreenSize;
import lib.ys.form.FormItem;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AspectImageItem extends ValidatedForm {
    
    @Override
    protected void onHolderReady(FormItemHolder holder) {
        initView(holder);
    }
    
    @Override
    protected void onRender(FormItemHolder holder) {
        bindItem(holder);
    }
    
    @NonNull
    @Override
    public int getViewType() {
        return 6;
    }
    
    @Override
    public boolean isValid() {
        return true;
    }
    
    /**
     * Calls the parent's onHolderReady rather than this class's override, which would loop back
     * here. The image is resized only when both width and height are positive; otherwise its
     * inflated layout params stay as they are.
     */
    protected void initView(FormItemHolder holder) {
        super.onHolderReady(holder);
        float width = getFloat(FormItem.FormItemKey.width);
        float height = getFloat(FormItem.FormItemKey.height);
        if (width > 0 && height > 0) {
            ViewGroup.MarginLayoutParams
                    params =
                    (ViewGroup.MarginLayoutParams) holder.getNetImage().getLayoutParams();
            int margin = getMargin();
            params.width = (int) (ScreenSize.getWidth() - margin * 2);
            // Height follows the configured ratio. On a 1080 px screen with no margin, width 4 and
            // height 3, the view becomes 1080 by 810.
            params.height = (int) (params.width / width * height);
            params.leftMargin = params.rightMargin = margin;
            holder.getNetImage().setLayoutParams(params);
        }
    }
    
    /**
     * Subclasses override this to inset the image. The same margin is set on both sides and
     * subtracted twice from the width.
     */
    protected int getMargin() {
        return 0;
    }
    
    @Override
    protected void bindItem(FormItemHolder holder) {
        super.bindItem(holder);
        holder.getNetImage().load(getString(FormItem.FormItemKey.drawable));
    }
    
    @Override
    public void putJson(JSONObject jsonObject) throws JSONException {
    
    }
}
