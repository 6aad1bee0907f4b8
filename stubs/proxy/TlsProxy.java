package proxy;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the network path to the stand-in servers' https hosts: a handler served over TLS (an HttpsServer on
 * 127.0.0.1 with the JVM's default SSL context, whose key store the build makes: a certificate for the stand-ins'
 * host names, which the test runs also trust; see pom.xml) behind a proxy on 127.0.0.1 that answers
 * "CONNECT host:443" and pipes the tunnel to it. Runs and tests point https.proxyHost/https.proxyPort at port().
 */
public class TlsProxy {
    /** The targets of the CONNECTs seen ("host:443"), in order. */
    public final List<String> connects = new CopyOnWriteArrayList<>();
    private final HttpsServer tls;
    private final ServerSocket front;

    public TlsProxy(HttpHandler handler) throws IOException {
        tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        try {
            tls.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        tls.createContext("/", handler);
        tls.start();
        front = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    daemon(() -> tunnel(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    public int port() {
        return front.getLocalPort();
    }

    public void stop() {
        tls.stop(0);
        try {
            front.close();
        } catch (IOException ignored) {
        }
    }

    private void tunnel(Socket client) {
        try (Socket c = client; Socket server = new Socket("127.0.0.1", tls.getAddress().getPort())) {
            String head = head(c.getInputStream());
            if (!head.startsWith("CONNECT ")) {
                c.getOutputStream().write("HTTP/1.1 405 Only CONNECT\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            connects.add(head.split(" ")[1]);
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            daemon(() -> pipe(c, server));
            pipe(server, c);
        } catch (IOException ignored) {
        }
    }

    /** The request line and headers, up to the blank line. */
    private static String head(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int n; !b.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n") && (n = in.read()) >= 0; ) b.write(n);
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "tls-proxy");
        t.setDaemon(true);
        t.start();
    }
}
