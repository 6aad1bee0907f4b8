/*
 * Holds one form field's settings in an enum-keyed map and drives its row through a ViewHolder
 * supplied by the form. bind stores the holder, position and click listener, runs the
 * onHolderReady hook and then calls refresh, which shows the row and calls onRender only while the
 * visible key is true. Clicks on inner views registered through attachClickListener pass through
 * interceptClick and then reach the listener together with the item's position and related object.
 * Helpers start activities from an Activity or Fragment host and send network requests to the host
 * stored under the host key.
 */
package lib.ys.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;

import lib.http.request.Request;
import lib.base.BaseApplication;
import lib.base.Logger;
import lib.base.adapter.ViewHolder;
import lib.ys.ex.activity.ActivityEx;
import lib.ys.ex.fragment.FragmentEx;
import lib.ys.model.EnumKeyObject;
import lib.ys.view.ViewUtils;
import lib.ys.util.StringUtils;

/**
 * 表单数据项目.
 */
public abstract class FormItem<VH extends ViewHolder> extends EnumKeyObject<FormItem.FormItemKey>
    implements View.OnClickListener {
    private VH holder;
    private FormClickListener listener;
    private int position;

    /**
     * These are the keys of the item's value map; FormItemBuilder writes them and subclasses read
     * them when rendering.
     */
    public enum FormItemKey {
        name, text, text_multi,
        hint, tips, enable,
        data, option, host, related,
        limit, drawable, background,
        width, height, column, mode,
        layout, toast, intent, children,
        depend, regex, check, index,
        id, visible, key, val
    }

    /**
     * View type.
     *
     * @return
     */
    @NonNull
    public abstract int getViewType();

    /**
     * Rendering view.
     *
     * @param holder
     */
    protected abstract void onRender(VH holder);

    /**
     * Check validation of {@link FormItem}
     *
     * @return
     */
    public abstract boolean isValid();

    /**
     * Provide layout res id.
     *
     * @return
     */
    @LayoutRes
    public abstract int getLayoutRes();

    /**
     * Bind view.
     *
     * @param vh
     * @param position
     * @param listener
     */
    public void bind(VH vh, int position, FormClickListener listener) {
        this.position = position;
        this.listener = listener;
        holder = vh;
        onHolderReady(vh);
        refresh();
    }

    public int getPosition() {
        return position;
    }

    /**
     * Package-private so that BaseForm can renumber items when an earlier item is removed.
     */
    void setPosition(int position) {
        this.position = position;
    }

    protected void onHolderReady(VH vh) {

    }

    public final void refresh() {
        // Before bind there is no holder, so values set earlier appear only once a holder exists.
        if (holder != null) {
            boolean isVisible = getBoolean(FormItemKey.visible);
            if (isVisible) {
                ViewUtils.show(holder.getConvertView());
                onRender(holder);
            } else {
                ViewUtils.hide(holder.getConvertView());
            }
        }
    }

    public final void show() {
        // The flag is stored rather than only applied, so a later refresh keeps the row shown;
        // hide works the same way.
        put(FormItemKey.visible, true);
        refresh();
    }

    public final void hide() {
        put(FormItemKey.visible, false);
        refresh();
    }

    public VH getHolder() {
        return holder;
    }

    /**
     * Returning true stops BaseForm from calling its onItemClick for a click on this item's root
     * view.
     */
    public boolean isHandled(Object host, View view) {
        return false;
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleResult(requestCode, data);
    }

    protected void handleResult(int requestCode, Intent data) {

    }

    protected void startActivity(Object host, Intent intent) {
        // A host that is neither an Activity nor a support Fragment is ignored.
        if (host instanceof Activity) {
            Activity activity = (Activity) host;
            activity.startActivity(intent);
        } else
        if (host instanceof Fragment) {
            Fragment fragment = (Fragment) host;
            fragment.startActivity(intent);
        }
    }

    /**
     * BaseForm.onResult treats the request code as an item position, so pass getPosition() here to
     * have the result routed back to this item's handleResult.
     */
    protected void startActivityForResult(Object host, Intent intent, int requestCode) {
        if (host instanceof Activity) {
            Activity activity = (Activity) host;
            activity.startActivityForResult(intent, requestCode);
        } else
        if (host instanceof Fragment) {
            Fragment fragment = (Fragment) host;
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    protected void startClassForResult(Object host, Class<?> clazz, int requestCode) {
        // The Intent is built from the application context, not from the host.
        Intent intent = new Intent(getContext(), clazz);
        startActivityForResult(host, intent, requestCode);
    }

    @Override
    public final void onClick(View v) {
        boolean isIntercept = interceptClick(v);
        // Without a bound listener, a click that is not intercepted is dropped.
        if (!isIntercept && listener != null) {
            listener.onItemEvent(v, position, getObject(FormItemKey.related));
        }
    }

    protected boolean interceptClick(View v) {
        return false;
    }

    protected void attachClickListener(@NonNull View v) {
        if (v == null) {
            Logger.debug(TAG, "setOnClickListener()v is null");
        } else {
            v.setOnClickListener(this);
        }
    }

    protected void detachClickListener(@NonNull View v) {
        if (v == null) {
            Logger.debug(TAG, "removeOnClickListener()v is null");
        } else {
            v.setOnClickListener(null);
            v.setClickable(false);  // 设置监听会把View设为可点击, 所以放在之后
        }
    }

    protected Context getContext() {
        return BaseApplication.getAppContext();
    }

    public void showToast(String text) {
        BaseApplication.showToast(text);
    }

    public void showToast(@StringRes int textRes) {
        BaseApplication.showToastRes(textRes);
    }

    public void setKeyValueText(Object key, Object val, Object text) {
        put(FormItem.FormItemKey.key, key);
        put(FormItem.FormItemKey.val, val);
        put(FormItem.FormItemKey.text, text);
    }

    public void setValueText(Object val, Object text) {
        put(FormItem.FormItemKey.val, val);
        put(FormItem.FormItemKey.text, text);
    }

    public void clearValues() {
        setKeyValueText("", "", "");
    }

    protected void notifyHost(int id, Request request) {
        // BaseForm.addItem sets this key to the form itself, so for items inside a form the
        // request is executed by that fragment with refresh way 0.
        Object host = getObject(FormItemKey.host);
        if (host instanceof ActivityEx) {
            ActivityEx activity = (ActivityEx) host;
            activity.setRefreshWay(0);
            activity.executeRequest(id, request);
        } else
        if (host instanceof FragmentEx) {
            FragmentEx fragment = (FragmentEx) host;
            fragment.setRefreshWay(0);
            fragment.executeRequest(id, request);
        }
    }

    protected boolean isBlank(CharSequence content) {
        return StringUtils.isEmpty(content);
    }
}
