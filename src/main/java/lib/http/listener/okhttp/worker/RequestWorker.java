package lib.http.listener.okhttp.worker;

import java.util.List;

import httpclient.CallHandle;
import httpclient.HttpClientHolder;
import lib.http.listener.RequestTask;
import lib.http.part.HeaderPair;
import lib.http.part.Param;
import lib.http.request.Request;
import lib.http.request.RequestCallback;
import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 一个请求任务: 把 {@link Request} 变成 okhttp 的 Call, tag = target
 */
public abstract class RequestWorker implements RequestTask {

    private Request request;

    private Object target;

    private int id;

    private RequestCallback callback;

    private CallHandle handle;

    public RequestWorker(Request request, Object target, int dataId, RequestCallback callback) {
        this.request = request;
        this.target = target;
        this.id = dataId;
        this.callback = callback;
    }

    /**
     * 设置 url 和请求方法
     */
    protected abstract okhttp3.Request.Builder build(okhttp3.Request.Builder builder);

    /**
     * @return 构造好的请求 call
     */
    public CallHandle buildCall() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(target);
        List<HeaderPair> headers = request.getHeaders();
        if (headers != null) {
            for (HeaderPair header : headers) {
                builder.addHeader(header.getName(), header.getValue());
            }
        }
        handle = new CallHandle(HttpClientHolder.getInstance().getClient().newCall(build(builder).build()));
        return handle;
    }

    public CallHandle getHandle() {
        return handle;
    }

    protected RequestBody formBody() {
        FormBody.Builder builder = new FormBody.Builder();
        List<Param> params = request.getFormParams();
        if (params != null) {
            for (Param param : params) {
                builder.add(param.getKey(), param.getValue());
            }
        }
        return builder.build();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public <T> T getTag() {
        return (T) target;
    }

    @Override
    public Object getData() {
        return request.getDataValue();
    }

    @Override
    public int getStatus() {
        return handle != null && handle.getCall().isExecuted() ? 1 : 0;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public RequestCallback getCallback() {
        return callback;
    }
}
