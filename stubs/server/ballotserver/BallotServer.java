// Stand-in for the election's ballot server (processor.php and its archives), which cannot be had here.
package ballotserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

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
     * Starts the server once per JVM, in a JVM of its own (the app's host puts its own security
     * provider first, which the JDK's HttpsServer cannot serve TLS with), and waits until both
     * ports answer. Ports that already answer (an earlier start or another process) are left to
     * whoever holds them. The server process ends with this JVM.
     */
    public static synchronized void start() {
        if (started) return;
        try {
            if (!answers(443) || !answers(80)) {
                Process server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                        "-cp", System.getProperty("java.class.path"),
                        "-Dballot.keystore=" + System.getProperty("ballot.keystore"),
                        "-Dballot.keystore.password=" + System.getProperty("ballot.keystore.password", ""),
                        "-Dballot.seed=" + System.getProperty("ballot.seed", "stubs/server/election.json"),
                        BallotServer.class.getName()).inheritIO().start();
                Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
                long end = System.currentTimeMillis() + 30000;
                while (!answers(443) || !answers(80)) {
                    if (!server.isAlive() || System.currentTimeMillis() > end) {
                        throw new IllegalStateException("it did not come up");
                    }
                    Thread.sleep(100);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("The ballot server stand-in could not start: " + e, e);
        }
        started = true;
    }

    /** Serves in this process until it is stopped; exits at once when a port is taken. */
    public static void main(String[] args) throws Exception {
        election = Election.load(Paths.get(System.getProperty("ballot.seed", "stubs/server/election.json")));
        listen(443, sslContext());
        listen(80, null);
        Thread.currentThread().join();
    }

    private static boolean answers(int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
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
        if (ssl != null) {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server = https;
        } else {
            server = HttpServer.create(address, 0);
        }
        server.createContext("/", BallotServer::handle);
        // Each exchange on a thread of its own, so one slow client holds up no other.
        server.setExecutor(Executors.newCachedThreadPool());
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
