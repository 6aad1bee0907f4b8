package lib.base;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用内事件总线: post的事件送达所有已注册的界面
 */
public class EventBus {
    private static final EventBus instance = new EventBus();
    private final List<OnEventListener> listeners = new ArrayList<>();

    public static EventBus getInstance() {
        return instance;
    }

    public synchronized void register(OnEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(OnEventListener listener) {
        listeners.remove(listener);
    }

    public void post(int code) {
        post(code, null);
    }

    public void post(int code, Object data) {
        List<OnEventListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (OnEventListener l : copy) {
            l.onEvent(code, data);
        }
    }

    public interface OnEventListener {
        void onEvent(int code, Object data);
    }

    public interface Subscriber extends OnEventListener {
        void onEvent(int eventId, Object eventData);
    }
}
