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
import lib.base.adapter.ViewHolder;
import lib.ys.form.FormItem;

public class MeFormItem extends FormItemView {

    @Override
    protected void onBindHolder(ViewHolder holder) {
        FormItemHolder formItemHolder = (FormItemHolder) holder;
        initHolder(formItemHolder);
    }

    @NonNull
    @Override
    public int getItemType() {
        return ItemType.TYPE_ME;
    }

    @Override
    public boolean hasCustomStyle() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.c_form_item_me;
    }

    @Override
    protected void initHolder(FormItemHolder holder) {
        super.initHolder(holder);
        int drawableId = getInt(FormItem.FormItemKey.drawable);
        holder.getImageView().setImageResource(drawableId);
    }

    @Override
    public boolean onItemClick(Object entry, View view) {
        boolean handled = false;
        Intent intent = (Intent) getObject(FormItem.FormItemKey.intent);
        if (intent != null) {
            if (getBoolean(FormItem.FormItemKey.option)) { //需要先登录
                startActivity(entry, resolveIntent(intent));
            } else {
                startActivity(entry, intent);
            }
            handled = true;
        } else {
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
        return session.isLoggedIn() ? intent : new Intent(getContext(), LoginActivity.class);
    }
}
