package lib.http.listener.okhttp.delivery;

import java.io.IOException;

import lib.http.error.CancelException;
import lib.http.error.ConnectionException;
import lib.http.error.ParseException;
import lib.http.listener.ListenerDispatcher;
import lib.http.listener.okhttp.worker.RequestWorker;
import lib.http.request.ResponseBody;
import lib.http.request.RetryPolicy;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 在子线程解析响应文本, 结果经 {@link ListenerDispatcher} 交给 Ui 线程; 连接失败按 {@link RetryPolicy} 重试
 */
public class DefaultDeliveryHandler implements Callback {

    private RequestWorker worker;

    private ListenerDispatcher dispatcher;

    public DefaultDeliveryHandler(RequestWorker worker, ListenerDispatcher dispatcher) {
        this.worker = worker;
        this.dispatcher = dispatcher;
    }

    protected ResponseBody read(Response response) throws IOException {
        ResponseBody body = new ResponseBody();
        body.setText(response.body().string());
        return body;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        RetryPolicy policy = worker.getRequest().getRetryPolicy();
        if (!call.isCanceled() && policy != null && policy.shouldRetry()) {
            try {
                Thread.sleep(policy.getTimeout());
            } catch (InterruptedException ignored) {
            }
            worker.getHandle().execute(this);
            return;
        }
        dispatcher.dispatchError(worker, call.isCanceled() ? new CancelException(e.getMessage()) : new ConnectionException());
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseBody body;
        try {
            body = read(response);
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        Object result;
        try {
            result = worker.getCallback().parseResponse(worker.getId(), body);
        } catch (Exception e) {
            dispatcher.dispatchError(worker, new ParseException());
            return;
        } finally {
            response.close();
        }
        dispatcher.dispatchSuccess(worker, result);
    }
}
