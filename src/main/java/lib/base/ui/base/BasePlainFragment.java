/*
 * Base class for plain fragments with no toolbar helpers. It is registered with the shared
 * EventBus from afterCreate until onDestroy, and subclasses handle events in onEvent.
 */
package lib.base.ui.base;

import lib.base.EventBus;
import lib.ys.ex.fragment.PlainFragmentEx;

/**
 * 基础界面
 */
public abstract class BasePlainFragment extends PlainFragmentEx implements EventBus.OnEventListener {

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
