// Stand-in for the election's ballot server (processor.php and its archives), which cannot be had here.
package ballotserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Listens on 127.0.0.1:443 (TLS) and 127.0.0.1:80 with the same handler. System properties:
 * ballot.keystore and ballot.keystore.password (a PKCS12 key store for the TLS port), ballot.seed
 * (the seed file, default stubs/server/election.json).
 */
public final class BallotServer {
    private static boolean started;
    private static Election election;

    private BallotServer() {
    }

    /**
     * Starts the server once per JVM. A port already taken (by an earlier start or another
     * process) is left to whoever holds it. Its threads are daemons, so they never keep a JVM up.
     */
    public static synchronized void start() {
        if (started) return;
        try {
            election = Election.load(Paths.get(System.getProperty("ballot.seed", "stubs/server/election.json")));
            SSLContext ssl = sslContext();
            Exception[] failure = new Exception[1];
            // Threads inherit daemon status from the thread that creates them, the server's too.
            Thread starter = new Thread(() -> {
                try {
                    listen(443, ssl);
                    listen(80, null);
                } catch (Exception e) {
                    failure[0] = e;
                }
            }, "ballot-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            if (failure[0] != null) throw failure[0];
        } catch (Exception e) {
            throw new IllegalStateException("The ballot server stand-in could not start: " + e, e);
        }
        started = true;
    }

    /** Runs the server by itself until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("ballot.keystore");
        if (path == null) throw new IllegalStateException("system property ballot.keystore is not set");
        char[] password = System.getProperty("ballot.keystore.password", "").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void listen(int port, SSLContext ssl) throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port);
        HttpServer server;
        try {
            if (ssl != null) {
                HttpsServer https = HttpsServer.create(address, 0);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                server = https;
            } else {
                server = HttpServer.create(address, 0);
            }
        } catch (BindException taken) {
            return;
        }
        server.createContext("/", BallotServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.equals("/eBallot/processor.php") && method.equals("POST")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                send(exchange, 200, "text/plain; charset=utf-8", election.process(form(body)).getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET")) {
                byte[] file = election.file(path);
                if (file == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, path.endsWith(".zip") ? "application/zip" : "image/png", file);
                }
            } else {
                send(exchange, 405, "text/plain; charset=utf-8", "Method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", ("Server error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
    }

    /** application/x-www-form-urlencoded fields; a name given twice keeps its last value. */
    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }
}
