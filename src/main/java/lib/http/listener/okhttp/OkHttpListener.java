/*
 * OkHttp-backed listener that turns a Request into a worker chosen by request type, builds a call
 * handle from it, and starts the call with a delivery handler that reports through this listener's
 * dispatcher. Live handles are kept per data id, so a repeated id can be suppressed and a single
 * request cancelled.
 */
package lib.http.listener.okhttp;

import android.util.SparseArray;

import httpclient.CallHandle;
import httpclient.HttpClientHolder;
import lib.http.listener.BaseListener;
import lib.http.listener.okhttp.delivery.CustomDeliveryHandler;
import lib.http.listener.okhttp.delivery.DefaultDeliveryHandler;
import lib.http.listener.okhttp.worker.CustomWorker;
import lib.http.listener.okhttp.worker.GetWorker;
import lib.http.listener.okhttp.worker.PostWorker;
import lib.http.listener.okhttp.worker.PutWorker;
import lib.http.listener.okhttp.worker.RequestWorker;
import lib.http.request.Request;
import lib.http.request.RequestCallback;
import lib.http.request.RequestType;

public class OkHttpListener extends BaseListener {

    /**
     * Keyed by dataId; there is at most one handle per id, since put replaces any earlier entry.
     */
    private SparseArray<CallHandle> tasks = new SparseArray<>();

    public OkHttpListener(Object target) {
        super(target);
    }

    @Override
    public void execute(Request request, int dataId, RequestCallback responseParser) {
        // A stored handle whose call is not yet executed means the same id is still pending, so
        // the new request is dropped; an executed one is discarded and replaced.
        if (tasks.get(dataId) != null) {
            if (!tasks.get(dataId).getCall().isExecuted()) {
                return;
            } else {
                tasks.remove(dataId);
            }
        }
        RequestWorker handler = null;
        switch (request.getType()) {
            case RequestType.GET:
                handler = new GetWorker(request, getTarget(), dataId, responseParser);
                break;
            case RequestType.POST:
                handler = new PostWorker(request, getTarget(), dataId, responseParser);
                break;
            case RequestType.PUT:
                handler = new PutWorker(request, getTarget(), dataId, responseParser);
                break;
            case RequestType.CUSTOM:
                handler = new CustomWorker(request, getTarget(), dataId, responseParser);
                break;
        }
        CallHandle task = handler.buildCall();
        tasks.put(dataId, task);
        // CUSTOM requests get CustomDeliveryHandler and every other type gets
        // DefaultDeliveryHandler, both given the same worker and dispatcher.
        if (request.getType() == RequestType.CUSTOM) {
            task.execute(new CustomDeliveryHandler(handler, getDispatcher()));
        } else {
            task.execute(new DefaultDeliveryHandler(handler, getDispatcher()));
        }
    }

    @Override
    public void cancel(int dataId) {
        if (tasks.get(dataId) != null) {
            tasks.get(dataId).cancel();
            tasks.remove(dataId);
        }
    }

    @Override
    public void cancelAll() {
        // Cancels by target tag through the shared client holder instead of walking the map, so
        // entries in tasks are not removed here.
        HttpClientHolder.getInstance().cancelTag(getTarget());
    }


}
