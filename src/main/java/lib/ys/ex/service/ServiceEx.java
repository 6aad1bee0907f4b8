package lib.ys.ex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

import lib.base.Logger;
import lib.http.error.BaseException;
import lib.http.request.Request;
import lib.http.request.RequestCallback;
import lib.http.request.ResponseBody;
import lib.network.HttpRequester;

/**
 * 承载网络请求的Service: 每个启动Intent交给 handleIntent, 所有任务结束后停止自己
 */
public abstract class ServiceEx extends Service implements RequestCallback {
    protected final String TAG = getClass().getSimpleName();
    private HttpRequester requester;
    private Set<Integer> tasks = new HashSet<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        }
        return START_NOT_STICKY;
    }

    protected abstract void handleIntent(Intent intent);

    public void execute(int id, Request request) {
        if (requester == null) {
            requester = new HttpRequester(this, this);
        }
        tasks.add(id);
        requester.execute(id, request);
    }

    /**
     * 任务结束, 没有其他任务时停止Service
     */
    public void finishTask(int id) {
        tasks.remove(id);
        if (tasks.isEmpty()) {
            stopSelf();
        }
    }

    @Override
    public Object parseResponse(int id, ResponseBody body) throws Exception {
        return body.getText();
    }

    @Override
    public void onProgress(int id, float progress, long contentLength) {
    }

    @Override
    public void onSuccess(int id, Object result) {
        finishTask(id);
    }

    @Override
    public void onError(int id, BaseException exception) {
        Logger.debug(TAG, "onError " + id + " " + exception);
        finishTask(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requester != null) {
            requester.close();
        }
    }
}
