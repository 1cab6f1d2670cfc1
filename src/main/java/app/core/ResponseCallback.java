package app.core;

/**
 * Receives, on the main thread, the text a TaskRunnable request read: the body on 200, else the
 * status code, or "" after a failure.
 */
public interface ResponseCallback {
   void onResponse(String response);
}
