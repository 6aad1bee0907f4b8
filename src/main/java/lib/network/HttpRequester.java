/*
 * Sends requests, keyed by an id, through one OkHttpListener. When a request passes no callback,
 * the callback given at construction is used. Requests can be canceled one at a time by id or all
 * together. close only cancels everything.
 */
package lib.network;

import lib.http.listener.BaseListener;
import lib.http.listener.okhttp.OkHttpListener;
import lib.http.request.Request;
import lib.http.request.RequestCallback;

public class HttpRequester {

    private RequestCallback defaultCallback;
    private BaseListener listener;

    public HttpRequester(Object context, RequestCallback defaultCallback) {
        this.defaultCallback = defaultCallback;

        listener = new OkHttpListener(context);
    }

    public void execute(int requestId, Request request) {
        executeWith(requestId, request, defaultCallback);
    }

    public void executeWith(int requestId, Request request, RequestCallback callback) {
        // A null callback is replaced by the default, so passing null is the same as calling
        // execute.
        callback = callback == null ? defaultCallback : callback;
        listener.execute(request, requestId, callback);
    }

    public void cancel(int requestId) {
        listener.cancel(requestId);
    }

    public void cancelAll() {
        listener.cancelAll();
    }

    public void close() {
        cancelAll();
    }

}
