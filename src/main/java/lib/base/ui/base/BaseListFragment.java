/*
 * Base class for swipe-refresh form fragments. It ties the fragment to the shared EventBus from
 * afterCreate to onDestroy, and it serializes the form items to a JSON string through toJson.
 */
package lib.base.ui.base;

import android.widget.TextView;

import lib.base.EventBus;
import lib.base.holder.FormItemHolder;
import lib.base.title.TitleBarHelper;
import lib.base.upload.FormItemView;
import lib.base.form.ValidatedForm;
import lib.base.Logger;
import lib.ys.form.SwipeRefreshForm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础界面
 */
public abstract class BaseListFragment extends SwipeRefreshForm<ValidatedForm, FormItemHolder> implements EventBus.OnEventListener {

    // 设置toolbar
    protected void setupToolbar() {
        TitleBarHelper.setupBackButton(getTitleBar(), getActivity());
    }

    // 标题设置
    protected TextView titleView(CharSequence title) {
        return TitleBarHelper.setTitleText(getTitleBar(), title);
    }

    @Override
    protected void afterCreate() {
        EventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    // 发送消息
    protected void postEvent(int code, Object data) {
        EventBus.getInstance().post(code, data);
    }

    // 发送消息(无数据)
    protected void cancelEvent(int code) {
        EventBus.getInstance().post(code);
    }

    @Override
    public void onEvent(int code, Object data) {
        // 子类实现
    }

    // 转Json
    protected String toJson() {
        // Each item writes its key and value in list order, and then fillJson adds extra values.
        // Because JSONObject.put replaces an existing key, a later item or fillJson wins on a
        // clash. For example, an item pair a to 1 followed by fillJson putting a to 2 gives
        // {"a":"2"}.
        JSONObject json = new JSONObject();
        try {
            for (FormItemView item : getItems()) {
                item.putJson(json);
            }
            fillJson(json);
        } catch (JSONException e) {
            // On a JSONException the error is only logged, and the partly filled object is still
            // returned, possibly as {}.
            Logger.error(TAG, "toJson", e);
        }
        return json.toString();
    }

    // 其他Json值
    protected void fillJson(JSONObject json) throws JSONException {
        // 子类实现
    }

}
