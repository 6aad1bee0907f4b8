package lib.http.listener.okhttp;

import android.util.SparseArray;

import com.a.a.a.f.h;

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

    private SparseArray<h> tasks = new SparseArray<>();

    public OkHttpListener(Object target) {
        super(target);
    }

    @Override
    public void execute(Request request, int dataId, RequestCallback responseParser) {
        if (tasks.get(dataId) != null) {
            if (!tasks.get(dataId).a().isExecuted()) {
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
        h task = handler.h();
        tasks.put(dataId, task);
        if (request.getType() == RequestType.CUSTOM) {
            task.b(new CustomDeliveryHandler(handler, getDispatcher()));
        } else {
            task.b(new DefaultDeliveryHandler(handler, getDispatcher()));
        }
    }

    @Override
    public void cancel(int dataId) {
        if (tasks.get(dataId) != null) {
            tasks.get(dataId).e();
            tasks.remove(dataId);
        }
    }

    @Override
    public void cancelAll() {
        com.a.a.a.b_2.a().a(getTarget());
    }


}
