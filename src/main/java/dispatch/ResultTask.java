package dispatch;

import app.core.ResponseCallback;

/**
 * Hands a finished request's text to its callback; TaskRunnable posts it to the main thread.
 */
public final class ResultTask implements Runnable {
   public final int type;
   public final Object result;
   public final ResponseCallback callback;

   public ResultTask(int type, Object result, ResponseCallback callback) {
      this.type = type;
      this.result = result;
      this.callback = callback;
   }

   @Override
   public void run() {
      if (callback != null) {
         callback.onResponse(String.valueOf(result));
      }
   }
}
