package lib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import httpclient.HttpClientHolder;
import lib.http.error.BaseException;
import lib.http.error.CancelException;
import lib.http.error.ConnectionException;
import lib.http.error.ParseException;
import lib.http.request.Request;
import lib.http.request.RequestBuilder;
import lib.http.request.RequestCallback;
import lib.http.request.ResponseBody;
import lib.http.request.RetryPolicy;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {

    private final MockWebServer server = new MockWebServer();
    private Object result;
    private BaseException error;
    private Thread parseThread, successThread;

    private final RequestCallback callback = new RequestCallback() {
        @Override
        public Object parseResponse(int id, ResponseBody body) throws Exception {
            parseThread = Thread.currentThread();
            return new JSONObject(body.getText()).getString("v");
        }

        @Override
        public void onProgress(int id, float progress, long contentLength) {
        }

        @Override
        public void onSuccess(int id, Object r) {
            successThread = Thread.currentThread();
            result = r;
        }

        @Override
        public void onError(int id, BaseException e) {
            error = e;
        }
    };

    private final HttpRequester requester = new HttpRequester(this, callback);

    @Before
    public void setUp() throws Exception {
        Request.initClient(null);
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void run(Request request) throws Exception {
        requester.execute(1, request);
        await();
    }

    private void await() throws Exception {
        for (int i = 0; i < 500 && result == null && error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void getSendsEncodedQueryAndFormValuesAndDeliversParsedBodyOnMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"v\":\"ok\"}"));
        run(new RequestBuilder(server.url("/api/city").toString()).get()
                .addQuery("q", "a b&c=d").addFormParam("city", "北京").addHeader("X-T", "1").build());
        RecordedRequest req = server.takeRequest();
        assertEquals("GET", req.getMethod());
        assertEquals("a b&c=d", req.getRequestUrl().queryParameter("q"));
        assertEquals("北京", req.getRequestUrl().queryParameter("city"));
        assertEquals("1", req.getHeader("X-T"));
        assertEquals("ok", result);
        assertEquals(Looper.getMainLooper().getThread(), successThread);
        assertTrue(parseThread != successThread);
    }

    @Test
    public void multipartPostCarriesFormPartAndWholeFile() throws Exception {
        byte[] file = new byte[5000];
        new java.util.Random(1).nextBytes(file);
        server.enqueue(new MockResponse().setBody("{\"v\":\"url\"}"));
        run(new RequestBuilder(server.url("/upload").toString()).post()
                .addFormParam("type", "1").addFile("image", file).build());
        RecordedRequest req = server.takeRequest();
        ByteString body = req.getBody().readByteString();
        assertTrue(req.getHeader("Content-Type").startsWith("multipart/form-data"));
        assertTrue(body.utf8().matches("(?s).*name=\"type\"\r\n.*\r\n\r\n1\r\n.*"));
        assertTrue(body.utf8().contains("name=\"image\"; filename=\"image\"\r\nContent-Type: application/octet-stream"));
        assertTrue(body.indexOf(ByteString.of(file)) > 0);
        assertEquals("url", result);
    }

    @Test
    public void refusedConnectionEndsInConnectionException() throws Exception {
        String url = server.url("/").toString();
        server.shutdown();
        run(new RequestBuilder(url).get().build());
        assertTrue(error instanceof ConnectionException);
    }

    @Test
    public void unparsableBodyEndsInParseException() throws Exception {
        server.enqueue(new MockResponse().setBody("<html>"));
        run(new RequestBuilder(server.url("/").toString()).post().addFormParam("a", "1").build());
        assertTrue(error instanceof ParseException);
        assertNull(result);
    }

    @Test
    public void failedCallIsRetriedAsThePolicySays() throws Exception {
        HttpClientHolder.initClient(new OkHttpClient.Builder().retryOnConnectionFailure(false).build());
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        server.enqueue(new MockResponse().setBody("{\"v\":\"again\"}"));
        run(new RequestBuilder(server.url("/").toString()).get().build().setRetryPolicy(new RetryPolicy(1, 0)));
        assertEquals("again", result);
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void cancelStopsTheRequest() throws Exception {
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        requester.execute(1, new RequestBuilder(server.url("/").toString()).get().build());
        server.takeRequest();
        requester.cancel(1);
        await();
        assertTrue(error instanceof CancelException);
        assertNull(result);
    }
}
