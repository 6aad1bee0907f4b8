/*
 * Moves result events to the main thread: each dispatch method wraps its arguments in a Runnable
 * posted to a Handler on the main Looper, which then calls the matching ResultListener method.
 * Posts made from one thread run in the order they were made.
 */
package lib.http.listener;

import android.os.Handler;
import android.os.Looper;

import lib.http.error.BaseException;

/**
 * Listener 事件分发，将子线程中产生的事件分发至 Ui 线程
 */
public class ListenerDispatcher {

    private ResultListener listener;

    private Handler handler;

    public ListenerDispatcher(ResultListener listener) {
        this.listener = listener;
        // Using the main looper rather than the current thread's lets this be constructed on a
        // thread that has no Looper.
        handler = new Handler(Looper.getMainLooper());
    }

    public void dispatchSuccess(final RequestTask task, final Object obj) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess(task, obj);
                }
            }
        });
    }

    public void dispatchProgress(final RequestTask task, final float process, final long size) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgress(task, process, size);
                }
            }
        });
    }

    public void dispatchError(final RequestTask task, final BaseException exception) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(task, exception);
                }
            }
        });
    }
}
