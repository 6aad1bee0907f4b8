package lib.http.listener.okhttp.worker;

import lib.http.request.Request;
import lib.http.request.RequestCallback;
import lib.network.UrlUtils;

/**
 * PUT: 请求体同 POST
 */
public class PutWorker extends PostWorker {

    public PutWorker(Request request, Object target, int dataId, RequestCallback callback) {
        super(request, target, dataId, callback);
    }

    @Override
    protected okhttp3.Request.Builder build(okhttp3.Request.Builder builder) {
        return builder.url(UrlUtils.appendQuery(getRequest().getUrl(), getRequest().getQueryParams())).put(body());
    }
}
