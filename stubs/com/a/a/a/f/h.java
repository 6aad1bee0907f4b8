package com.a.a.a.f;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Stand-in for the obfuscated call handle com.a.a.a.f.h (not served by any registry), over an okhttp3 Call:
 * a() = getCall, b(callback) = execute (enqueue; a handle that already ran runs again, for retries), e() = cancel.
 */
public class h {

    private Call call;

    public h(Call call) {
        this.call = call;
    }

    public synchronized Call a() {
        return call;
    }

    public synchronized void b(Callback callback) {
        if (call.isExecuted()) {
            Call again = call.clone();
            if (call.isCanceled()) {
                again.cancel();
            }
            call = again;
        }
        call.enqueue(callback);
    }

    public synchronized void e() {
        call.cancel();
    }
}
