/*
 * Base for transport-specific listeners: it stores the request target, owns a ListenerDispatcher
 * wired back to itself, and handles the three result events by forwarding each to the task's
 * RequestCallback with the task id. Subclasses supply execute, cancel and cancelAll and hand
 * events to getDispatcher(), which reposts them on the main thread before they reach these
 * methods.
 */
package lib.http.listener;

import lib.network.Logger;
import lib.http.error.BaseException;
import lib.http.request.Request;
import lib.http.request.RequestCallback;

/**
 * 自定义 Listener 基类
 */
public abstract class BaseListener implements ResultListener {

    /**
     * Set at construction from the runtime class, so a subclass sees its own simple name.
     */
    protected String tag = getClass().getSimpleName();

    private Object target;

    private ListenerDispatcher dispatcher;

    public BaseListener(Object target) {
        this.target = target;
        dispatcher = new ListenerDispatcher(this);
    }

    @Override
    public void onProgress(RequestTask task, float process, long contentLength) {
        if (Logger.isEnabled()) {
            Logger.logDebugMessage("progress = " + process);
            Logger.logDebugMessage("contentLength = " + contentLength);
            Logger.logDebugMessage("=====================");
        }
        // A task without a callback drops the event here, and the same holds in the two methods
        // below.
        if (task.getCallback() != null) {
            task.getCallback().onProgress(task.getId(), process, contentLength);
        }
    }

    @Override
    public void onSuccess(RequestTask task, Object response) {
        if (task.getCallback() != null) {
            task.getCallback().onSuccess(task.getId(), response);
        }
    }

    @Override
    public void onError(RequestTask task, BaseException exception) {
        if (task.getCallback() != null) {
            task.getCallback().onError(task.getId(), exception);
        }
    }

    public abstract void execute(Request request, int dataId, RequestCallback responseParser);

    public abstract void cancel(int dataId);

    public abstract void cancelAll();

    /**
     * @return 返回请求的 target，用于表明请求来源，从而实现自动取消相关请求的功能
     */
    protected Object getTarget() {
        return target;
    }

    protected ListenerDispatcher getDispatcher() {
        return dispatcher;
    }

}
