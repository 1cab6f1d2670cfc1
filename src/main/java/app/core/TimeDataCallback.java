/*
 * Receives a time-data result string, with onFallback as the other path.
 */
package app.core;

public interface TimeDataCallback {
   void onResult(String result);

   void onFallback();
}
