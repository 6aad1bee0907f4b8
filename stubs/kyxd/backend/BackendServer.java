package kyxd.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import paygateway.GatewayServer;
import proxy.TlsProxy;

/**
 * Stand-in for the app's backend server (https://api.sample.example/api/v4/...): a small HTTP server on 127.0.0.1
 * that runs and tests reach through the JVM proxy settings: https through its {@link TlsProxy}
 * (https.proxyHost/https.proxyPort), the plain http of the image URLs it hands out directly
 * (http.proxyHost/http.proxyPort). It answers every path
 * of ApiEndpoints with the envelope {"error_code":0,"msg":"","data":...} from the data files in stubs/backend-data
 * and from what it keeps in memory (users, SMS codes, orders, uploads); a wrong or missing parameter gets a
 * non-zero error_code and a message. Handlers are added with handle(path, handler); the form/order/pay paths
 * are registered by {@link OrderHandlers}. Requests for the card-payment gateway's host go to {@link GatewayServer}.
 */
public class BackendServer {

    public interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** A refused request: non-zero error_code and its message */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its parameters (query + form body), files and session */
    public class Call {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        public String param(String key) {
            return params.get(key);
        }

        public String need(String key) throws ApiError {
            String v = params.get(key);
            if (v == null || v.isEmpty()) {
                throw new ApiError(1001, "缺少参数 " + key);
            }
            return v;
        }

        public int needInt(String key) throws ApiError {
            try {
                return Integer.parseInt(need(key));
            } catch (NumberFormatException e) {
                throw new ApiError(1002, "参数错误 " + key);
            }
        }

        /** The user of user_token, or null */
        public JSONObject user() {
            String mobile = tokens.get(param("user_token"));
            return mobile == null ? null : users.get(mobile);
        }

        public JSONObject needUser() throws ApiError {
            JSONObject u = user();
            if (u == null) {
                throw new ApiError(2001, "请先登录");
            }
            return u;
        }
    }

    public final Map<String, JSONObject> users = new HashMap<>(); // mobile -> {avatar,mobile,user_token}
    public final Map<String, String> tokens = new HashMap<>(); // user_token -> mobile
    public final Map<String, String> codes = new HashMap<>(); // mobile -> SMS code
    public final List<JSONObject> orders = new ArrayList<>(); // {order_id,mobile,order_type,status,title,...}
    public final Map<String, byte[]> uploads = new HashMap<>(); // path -> image bytes
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Object> data = new HashMap<>();
    private final String dataDir;
    private final Random random = new Random();
    private HttpServer server;
    public TlsProxy tls;

    public BackendServer(String dataDir) {
        this.dataDir = dataDir;
        AppHandlers.register(this);
        OrderHandlers.register(this);
    }

    /** Starts a server on 127.0.0.1 (free ports) and points the JVM proxy settings at it */
    public static BackendServer start() throws IOException {
        BackendServer s = new BackendServer(System.getProperty("backend.data", "stubs/backend-data"));
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.server.createContext("/", s::serve);
        s.server.start();
        s.tls = new TlsProxy(s::serve);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(s.tls.port()));
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        tls.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    public void handle(String path, Handler h) {
        handlers.put(path, h);
    }

    /** A data file of stubs/backend-data (name without .json; its "_about" line dropped), read once */
    public synchronized Object data(String name) throws Exception {
        if (!data.containsKey(name)) {
            String s = new String(Files.readAllBytes(Paths.get(dataDir, name + ".json")), StandardCharsets.UTF_8);
            JSONObject o = new JSONObject(s);
            o.remove("_about");
            data.put(name, o);
        }
        return data.get(name);
    }

    public String newId(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    private void serve(HttpExchange ex) throws IOException {
        if (String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").equals(GatewayServer.HOST)) {
            GatewayServer.serve(ex); // the card-payment gateway's host comes through the same proxy
            return;
        }
        String path = ex.getRequestURI().getPath();
        int at = path.indexOf("/api/");
        String key = at < 0 ? path : path.substring(at + 5);
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (uploads.containsKey(path)) {
            out = uploads.get(path);
            type = "image/jpeg";
        } else {
            String env;
            try {
                Call c = new Call();
                parse(ex.getRequestURI().getRawQuery(), c.params);
                readBody(ex, c);
                Handler h;
                synchronized (this) {
                    h = handlers.get(key);
                }
                if (h == null) {
                    status = 404;
                    throw new ApiError(404, "no such path: " + key);
                }
                Object d;
                synchronized (this) {
                    d = h.handle(c);
                }
                env = envelope(0, "", d == null ? "{}" : d instanceof String ? JSONObject.quote((String) d) : d.toString());
            } catch (ApiError e) {
                env = envelope(e.code, e.getMessage(), "null");
            } catch (Exception e) {
                status = 500;
                env = envelope(500, String.valueOf(e), "null");
            }
            out = env.getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String envelope(int code, String msg, String data) {
        return "{\"error_code\":" + code + ",\"msg\":" + JSONObject.quote(msg) + ",\"data\":" + data + "}";
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Form body: url-encoded, or multipart (text fields into params, file parts into files) */
    private static void readBody(HttpExchange ex, Call c) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || ct == null) {
            return;
        }
        if (!ct.startsWith("multipart/")) {
            parse(new String(body, StandardCharsets.UTF_8), c.params);
            return;
        }
        byte[] sep = ("--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            int n = head.indexOf("name=\"");
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            if (head.contains("filename=")) {
                c.files.put(name, value);
            } else {
                c.params.put(name, new String(value, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            o.write(buf, 0, n);
        }
        return o.toByteArray();
    }
}
