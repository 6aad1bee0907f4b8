package lib.http.listener.okhttp.delivery;

import lib.http.listener.ListenerDispatcher;
import lib.http.listener.okhttp.worker.RequestWorker;
import lib.http.request.ResponseBody;
import okhttp3.Response;

/**
 * 响应以流交付 ({@link ResponseBody#getStream()}), 由 parseResponse 自行读取
 */
public class CustomDeliveryHandler extends DefaultDeliveryHandler {

    public CustomDeliveryHandler(RequestWorker worker, ListenerDispatcher dispatcher) {
        super(worker, dispatcher);
    }

    @Override
    protected ResponseBody read(Response response) {
        ResponseBody body = new ResponseBody();
        body.setStream(response.body().byteStream());
        return body;
    }
}
