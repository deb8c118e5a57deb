/*
 * Runs each GET on a shared thread pool and posts the UTF-8 body, or the IOException, to the main
 * looper. The caller's callback therefore never runs on the worker thread.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends HTTP GET requests off the main thread and hands the response or the failure to the
 * callback on the main thread.
 */
public class ApiClient {
    /**
     * Static, so every ApiClient shares one pool of threads, which are reused while idle.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public void get(String url, QueryParams params, ResponseCallback handler) {
        // The "?" is always added, so empty params give an address ending in "?".
        String address = url + "?" + params.toQueryString();
        executor.execute(() -> {
            try {
                String body = read(address);
                mainThread.post(() -> handler.onSuccess(body));
            } catch (IOException e) {
                mainThread.post(() -> handler.onFailure(e));
            }
        });
    }

    private static String read(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Any status outside 200–299 fails: 404 / 100 = 4 throws, while 204 / 100 = 2 goes on
            // to read the body.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + address);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                return out.toString("UTF-8");
            }
        } finally {
            // Disconnects on success and on failure, after the stream has been read or the error
            // thrown.
            connection.disconnect();
        }
    }
}
