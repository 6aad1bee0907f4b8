package httpclient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Stand-in for the HTTP-client helper the HTTP layer was built on (not served by any registry):
 * holds the shared okhttp3 client.
 */
public class HttpClientHolder {

    private static HttpClientHolder instance;

    private OkHttpClient client;

    private HttpClientHolder(OkHttpClient client) {
        this.client = client;
    }

    public static void initClient(OkHttpClient client) {
        instance = new HttpClientHolder(client);
    }

    public static synchronized HttpClientHolder getInstance() {
        if (instance == null) {
            instance = new HttpClientHolder(new OkHttpClient());
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /** cancels the queued and running calls whose request carries this tag */
    public void cancelTag(Object tag) {
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls) {
            if (Objects.equals(tag, call.request().tag())) {
                call.cancel();
            }
        }
    }
}
