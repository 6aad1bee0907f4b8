/*
 * Background service that, when started with intent type 0, sends a login request that carries
 * only the common parameters and parses the reply as a login result. A result marked as success
 * ends the handling there. A failed result becomes a BaseException and goes through onError, which
 * then finishes the task for that command id. Any other intent type is ignored.
 */
package kyxd.dsb.service;

import android.content.Intent;

import kyxd.dsb.api.ApiRequests;
import kyxd.dsb.api.ResponseParser;
import kyxd.dsb.model.IntentKeys;

import lib.http.error.BaseException;
import lib.http.request.ResponseBody;
import lib.http.request.RetryPolicy;
import lib.ys.ex.model.Result;
import lib.ys.ex.service.ServiceEx;

import org.json.JSONException;

public class GlobalService extends ServiceEx {

    private int intentType;

    public @interface ResultCode {
        int SUCCESS = 0;
        int UNKNOWN = -1;
    }

    @Override
    protected void handleIntent(Intent i) {
        // A missing extra gives -1, which falls into the default branch and sends nothing.
        intentType = i.getIntExtra(IntentKeys.globalIntentKey, -1);
        switch (intentType) {
            case 0:
                RetryPolicy settings = new RetryPolicy();
                // The intent type doubles as the command id, so case 0 here pairs with case 0 in
                // parseResponse.
                execute(intentType, ApiRequests.loginCurrent().setRetryPolicy(settings));
                break;
            default:
                break;
        }
    }

    @Override
    public Object parseResponse(int commandId, ResponseBody responseBody) throws Exception {
        switch (commandId) {
            case 0: return ResponseParser.parseLogin(responseBody.getText());
            default: return super.parseResponse(commandId, responseBody);
        }
    }

    @Override
    public void onSuccess(int commandId, Object result) {
        Result r = (Result) result;
        if (r.isSuccess()) return;
        // A failed server result is handled like a transport error, so both reach finishTask
        // through onError.
        onError(commandId, new BaseException(r.getError()));
    }

    @Override
    public void onError(int requestCode, BaseException e) {
        super.onError(requestCode, e);
        finishTask(requestCode);
    }
}
