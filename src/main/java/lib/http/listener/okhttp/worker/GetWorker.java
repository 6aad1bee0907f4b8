package lib.http.listener.okhttp.worker;

import java.util.ArrayList;
import java.util.List;

import lib.http.part.Param;
import lib.http.request.Request;
import lib.http.request.RequestCallback;
import lib.network.UrlUtils;

/**
 * GET: query 参数和 form 参数都拼到 url 上
 */
public class GetWorker extends RequestWorker {

    public GetWorker(Request request, Object target, int dataId, RequestCallback callback) {
        super(request, target, dataId, callback);
    }

    @Override
    protected okhttp3.Request.Builder build(okhttp3.Request.Builder builder) {
        List<Param> params = new ArrayList<>(getRequest().getQueryParams());
        if (getRequest().getFormParams() != null) {
            params.addAll(getRequest().getFormParams());
        }
        return builder.url(UrlUtils.appendQuery(getRequest().getUrl(), params)).get();
    }
}
