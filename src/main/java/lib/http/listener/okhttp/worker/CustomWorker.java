package lib.http.listener.okhttp.worker;

import lib.http.request.Request;
import lib.http.request.RequestCallback;
import lib.network.UrlUtils;
import okhttp3.FormBody;

/**
 * {@link lib.http.request.RequestBuilder#setData(String, String)} 的请求: 单个 key=value POST, 响应以流交付
 */
public class CustomWorker extends RequestWorker {

    public CustomWorker(Request request, Object target, int dataId, RequestCallback callback) {
        super(request, target, dataId, callback);
    }

    @Override
    protected okhttp3.Request.Builder build(okhttp3.Request.Builder builder) {
        return builder.url(UrlUtils.appendQuery(getRequest().getUrl(), getRequest().getQueryParams()))
                .post(new FormBody.Builder().add(getRequest().getDataKey(), getRequest().getDataValue()).build());
    }
}
