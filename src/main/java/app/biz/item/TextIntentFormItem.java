/*
 * Row whose click starts the Intent stored under the intent key for a result, with the row's
 * position passed as the request code. When no Intent is stored, the click is reported as not
 * handled, so the row does nothing.
 */
package app.biz.item;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import kyxd.dsb.app.pro.R;
import lib.base.upload.FormItemView;
import lib.ys.form.FormItem;

/**
 * 点击 跳转 新页面
 */
public class TextIntentFormItem extends FormItemView {
    @NonNull
    @Override
    public int getViewType() {
        return ItemType.TYPE_TEXT_INTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.c_form_item_text_intent;
    }

    public boolean hasCustomStyle() {
        return false;
    }

    @Override
    public boolean isHandled(Object entry, View view) {
        Intent intent = (Intent) getObject(FormItem.FormItemKey.intent);
        if (intent != null) {
            startActivityForResult(entry, intent, getPosition());
            return true;
        }
        return false;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
