/*
 * Profile-style row with an icon that opens a page or a share panel on click. The click is driven
 * by two configured values. If an Intent is stored, it is started, first passing through a login
 * check when the option flag is true. If no Intent is stored, the option object is used instead,
 * and a ShareAction is opened.
 */
package app.biz.item;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.umeng.socialize.ShareAction;

import kyxd.dsb.activity.LoginActivity;
import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.UserSession;
import lib.base.holder.FormItemHolder;
import lib.base.upload.FormItemView;
import lib.ys.form.FormItem;

public class MeFormItem extends FormItemView {

    @NonNull
    @Override
    public int getViewType() {
        return ItemType.TYPE_ME;
    }

    public boolean hasCustomStyle() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.c_form_item_me;
    }

    @Override
    protected void bindItem(FormItemHolder holder) {
        super.bindItem(holder);
        // The icon comes from the drawable resource id in the item's config and is applied after
        // the base binding has run.
        int drawableId = getInt(FormItem.FormItemKey.drawable);
        holder.getIconView().setImageResource(drawableId);
    }

    @Override
    public boolean isHandled(Object entry, View view) {
        boolean handled = false;
        Intent intent = (Intent) getObject(FormItem.FormItemKey.intent);
        if (intent != null) {
            // When an Intent is present, the option key is read as a boolean. True sends the
            // Intent through resolveIntent.
            if (getBoolean(FormItem.FormItemKey.option)) { //需要先登录
                startActivity(entry, resolveIntent(intent));
            } else {
                startActivity(entry, intent);
            }
            handled = true;
        } else {
            // With no Intent, any non-null option marks the click as handled, but only a
            // ShareAction has an action taken on it.
            Object option = getObject(FormItem.FormItemKey.option);
            if (option != null) {
                if (option instanceof ShareAction) {
                    ShareAction action = (ShareAction) option;
                    action.open();
                }
                handled = true;
            }
        }
        return handled;
    }

    private Intent resolveIntent(Intent intent) {
        UserSession session = UserSession.getInstance();
        // When the user is not logged in, the requested Intent is dropped and the login screen is
        // opened instead.
        return session.isLoggedIn() ? intent : new Intent(getContext(), LoginActivity.class);
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
