/*
 * Base class for simple fragments. It registers with the shared EventBus in afterCreate and
 * unregisters in onDestroy, so onEvent fires only while the fragment lives. The toolbar helpers
 * delegate to TitleBarHelper.
 */
package lib.base.ui.base;

import android.widget.TextView;

import lib.base.EventBus;
import lib.base.title.TitleBarHelper;
import lib.ys.ex.fragment.FragmentEx;

/**
 * 基础界面
 */
public abstract class BaseSimpleFragment extends FragmentEx implements EventBus.OnEventListener {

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
        // A subclass that overrides afterCreate must call super, or it never receives events.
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
        // Posts the code alone, with no data.
        EventBus.getInstance().post(code);
    }

    @Override
    public void onEvent(int code, Object data) {
        // 子类实现
    }

}
