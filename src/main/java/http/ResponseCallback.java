package http;

/**
 * Receives the outcome of a request on the main thread.
 */
public interface ResponseCallback {
    void onSuccess(String body);

    /**
     * Callers may also pass their own parse errors here.
     */
    void onFailure(Exception error);
}
