// Stand-in for the HTTP client's request builder, written from this app's calls: real HTTP with HttpURLConnection.
package m9;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP request: a URL, an optional form body (then it is a POST, else a GET), run on a
 * background thread. An HTTP status of 400 or more, or any I/O failure, ends the future with an
 * IOException. A text request then has a null result; a file request still hands over its File,
 * which holds the body the server sent with an error status and is missing after an I/O failure.
 */
public class t_2 implements p9.b_2 {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "http-request");
        thread.setDaemon(true);
        return thread;
    });

    private String url;
    private byte[] body;

    /** Sets the URL. */
    public t_2 i(String url) {
        this.url = url;
        return this;
    }

    /** Sets a form body (application/x-www-form-urlencoded, each key once per value); the request becomes a POST. */
    public t_2 b(Map<String, List<String>> fields) {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, List<String>> field : fields.entrySet()) {
            for (String value : field.getValue()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(field.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8));
            }
        }
        body = form.toString().getBytes(StandardCharsets.UTF_8);
        return this;
    }

    /** Takes the progress dialog the caller shows for this request (the caller shows and dismisses it). */
    public t_2 d(ProgressDialog progressDialog) {
        return this;
    }

    /** Runs the request; the future gets the response body as a UTF-8 String. */
    @Override
    public s9.a_2<String> c() {
        final b9.r_2<String> future = new b9.r_2<>();
        WORKERS.execute(() -> {
            try {
                future.complete(null, new String(fetch(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                future.complete(e, null);
            }
        });
        return future;
    }

    /** Runs the request as a GET and saves the body to the file (making its folder); the future gets the file. */
    public s9.a_2<File> a(final File file) {
        final b9.r_2<File> future = new b9.r_2<>();
        WORKERS.execute(() -> {
            Exception failure = null;
            try {
                byte[] data;
                try {
                    data = fetch();
                } catch (StatusException e) {
                    failure = e;
                    data = e.body;
                }
                file.getAbsoluteFile().getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                }
            } catch (Exception e) {
                failure = e;
            }
            future.complete(failure, file);
        });
        return future;
    }

    /** Sends the request and returns the whole body; throws for an HTTP error status. */
    private byte[] fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        int status = connection.getResponseCode();
        if (status >= 400) {
            InputStream error = connection.getErrorStream();
            throw new StatusException("HTTP " + status + " " + connection.getResponseMessage() + ": " + url,
                    error == null ? new byte[0] : readAll(error));
        }
        return readAll(connection.getInputStream());
    }

    private static byte[] readAll(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            return in.readAllBytes();
        }
    }

    /** An HTTP error status, with the body the server sent along. */
    static class StatusException extends IOException {
        final byte[] body;

        StatusException(String message, byte[] body) {
            super(message);
            this.body = body;
        }
    }
}
