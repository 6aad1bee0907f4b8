package lib.network;

import lib.http.listener.BaseListener;
import lib.http.listener.okhttp.OkHttpListener;
import lib.http.request.Request;
import lib.http.request.RequestCallback;

public class HttpRequester {

    private RequestCallback config;
    private BaseListener dispatcher;

    public HttpRequester(Object context, RequestCallback config) {
        this.config = config;

        dispatcher = new OkHttpListener(context);
    }

    public void execute(int requestId, Request request) {
        executeWith(requestId, request, config);
    }

    public void executeWith(int requestId, Request request, RequestCallback callback) {
        callback = callback == null ? config : callback;
        dispatcher.execute(request, requestId, callback);
    }

    public void cancel(int requestId) {
        dispatcher.cancel(requestId);
    }

    public void cancelAll() {
        dispatcher.cancelAll();
    }

    public void close() {
        cancelAll();
    }

}
