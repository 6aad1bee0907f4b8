/*
 * Text-input item whose clicks are routed through another item. During setup it looks up the
 * host's mobile field and, if that field has EditTextItem's view type, stores it as the
 * dependency. A click on the captcha view then validates the dependency and passes its value to
 * the subclass through onDependValueChanged.
 */
package lib.base.form.item;

import android.support.annotation.NonNull;
import android.view.View;

import lib.base.holder.FormItemHolder;
import lib.base.form.FormKeys;
import lib.base.form.ValidatedForm;
import lib.base.adapter.ViewHolder;
import lib.ys.form.FormItem;
import lib.ys.form.FormItemProvider;

public abstract class DependentItem extends EditTextItem {
    
    @Override
    protected void onHolderReady(FormItemHolder holder) {
        initView(holder);
    }
    
    @NonNull
    @Override
    public int getViewType() {
        return 8;
    }
    
    @Override
    public boolean isValid() {
        return validateInput();
    }
    
    @Override
    protected void initView(FormItemHolder holder) {
        super.initView(holder);
        // The host must be stored on the item and implement FormItemProvider; otherwise the cast
        // throws.
        FormItemProvider host = (FormItemProvider) getObject(FormItem.FormItemKey.host);
        ValidatedForm mobileItem = (ValidatedForm) host.getItemByKey(FormKeys.MOBILE);
        // View type 7 belongs to EditTextItem. A NumberInputItem (14) or DependentItem (8) under
        // the mobile key is not linked.
        if (mobileItem != null && mobileItem.getViewType() == 7) {
            put(FormItem.FormItemKey.depend, mobileItem);
        }
        attachClickListener(holder.getCaptchaView());//绑定依赖视图
    }
    
    public void refreshDependency() {
        ((FormItemHolder) getHolder()).getCaptchaView().refresh();
    }
    
    @Override
    protected boolean interceptClick(View v) {
        ValidatedForm depend = (ValidatedForm) getObject(FormItem.FormItemKey.depend);
        // With no dependency, the click is not consumed here.
        if (depend == null) return false;
        // An invalid dependency consumes the click without calling the subclass.
        if (!depend.isValid()) {
            return true;
        }
        String val = depend.getString(FormItem.FormItemKey.val);
        onDependValueChanged(val);
        return true;
    }
    
    protected abstract void onDependValueChanged(String val);
}
