package com.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Stand-in for the obfuscated HTTP-client helper com.a.a.a.b_2 (not served by any registry):
 * holds the shared okhttp3 client. a(client) = initClient, a() = getInstance, a(tag) = cancelTag.
 */
public class b_2 {

    private static b_2 instance;

    private OkHttpClient client;

    private b_2(OkHttpClient client) {
        this.client = client;
    }

    public static void a(OkHttpClient client) {
        instance = new b_2(client);
    }

    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new b_2(new OkHttpClient());
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /** cancels the queued and running calls whose request carries this tag */
    public void a(Object tag) {
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls) {
            if (Objects.equals(tag, call.request().tag())) {
                call.cancel();
            }
        }
    }
}
