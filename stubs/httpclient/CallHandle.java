package httpclient;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Stand-in for the call handle of the HTTP-client helper (not served by any registry), over an okhttp3 Call:
 * execute(callback) enqueues the call; a handle that already ran runs again, for retries.
 */
public class CallHandle {

    private Call call;

    public CallHandle(Call call) {
        this.call = call;
    }

    public synchronized Call getCall() {
        return call;
    }

    public synchronized void execute(Callback callback) {
        if (call.isExecuted()) {
            Call again = call.clone();
            if (call.isCanceled()) {
                again.cancel();
            }
            call = again;
        }
        call.enqueue(callback);
    }

    public synchronized void cancel() {
        call.cancel();
    }
}
