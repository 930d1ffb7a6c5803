/*
 * The https side of the stand-in shop server (ShopServer), for tests and the start: a com.sun.net.httpserver
 * HttpsServer on 127.0.0.1 running ShopServer's handler, and a small relay that answers the https proxy's CONNECT and
 * passes the bytes through to it. Its key and certificate are made once per JVM with the JDK's keytool into target/,
 * for the host names the app and the Qiniu SDK call over https; the JVM then trusts that file (javax.net.ssl.trustStore).
 */
package stubserver;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

class HttpsRelay {
    /** The hosts the app and the Qiniu SDK call over https. */
    private static final String SAN = "dns:n1.shop.example,dns:uc.qbox.me";
    private static final File STORE = new File("target/stand-in-tls.p12");
    private static final String PASS = "stand-in";
    private final HttpsServer https;
    private final ServerSocket relay;
    private final List<Socket> open = new ArrayList<>();

    HttpsRelay(HttpHandler handler) throws Exception {
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(context()));
        https.createContext("/", handler);
        https.start();
        relay = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        final Socket client = relay.accept();
                        daemon(new Runnable() {
                            @Override
                            public void run() {
                                connect(client);
                            }
                        });
                    }
                } catch (IOException closed) {
                    // stopped
                }
            }
        });
    }

    int port() {
        return relay.getLocalPort();
    }

    void stop() {
        try {
            relay.close();
        } catch (IOException e) {
            // already closed
        }
        https.stop(0);
        synchronized (open) {
            for (Socket s : open) {
                close(s);
            }
        }
    }

    /** Reads the proxy request; a CONNECT is answered and its bytes piped to the HttpsServer, anything else refused. */
    private void connect(Socket client) {
        try {
            synchronized (open) {
                open.add(client);
            }
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            for (int ch; !head.toString().endsWith("\r\n\r\n") && (ch = in.read()) >= 0; ) {
                head.append((char) ch);
            }
            // Plain proxy requests get 405 here rather than being forwarded, as a proxy would
            // forward them; only the https proxy setting points at this relay.
            if (!head.toString().startsWith("CONNECT ")) {
                client.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes("US-ASCII"));
                close(client);
                return;
            }
            // The CONNECT target in the head is never read: every tunnel goes to the local
            // HttpsServer, where a proxy would open one to the host and port the request names.
            Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
            synchronized (open) {
                open.add(server);
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
            pipe(in, server.getOutputStream(), client, server);
            pipe(server.getInputStream(), client.getOutputStream(), client, server);
        } catch (IOException e) {
            close(client);
        }
    }

    private static void pipe(final InputStream in, final OutputStream out, final Socket a, final Socket b) {
        daemon(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[8192];
                try {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        out.flush();
                    }
                } catch (IOException e) {
                    // one side closed
                }
                close(a);
                close(b);
            }
        });
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "https relay");
        t.setDaemon(true);
        t.start();
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** The server's TLS context; the key and certificate are made once per JVM, which then trusts them. */
    private static synchronized SSLContext context() throws Exception {
        String path = STORE.getAbsolutePath();
        if (!path.equals(System.getProperty("javax.net.ssl.trustStore")) || !STORE.isFile()) {
            STORE.getParentFile().mkdirs();
            STORE.delete();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=stand-in", "-ext", "SAN=" + SAN,
                    "-validity", "2", "-keystore", path, "-storepass", PASS, "-storetype", "PKCS12")
                    .redirectErrorStream(true).redirectOutput(new File(STORE.getParentFile(), "keytool.log")).start();
            if (keytool.waitFor() != 0) {
                throw new IllegalStateException("keytool failed: see target/keytool.log");
            }
            System.setProperty("javax.net.ssl.trustStore", path);
            System.setProperty("javax.net.ssl.trustStorePassword", PASS);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(STORE)) {
            store.load(in, PASS.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(store, PASS.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }
}
