package handler;

import android.content.Context;

import org.json.JSONObject;

import app.core.AppUtils;
import app.core.ResponseCallback;
import app.core.TimeDataCallback;

/**
 * Tag 25 takes the adzan server's answer: a JSON object is stored as "data_waktu" and handed to
 * the callback; an empty answer, a status code or anything else falls back to the stored copy.
 */
public final class ResultHandler implements ResponseCallback {
   public final int tag;
   public final Context context;
   public final TimeDataCallback callback;

   public ResultHandler(int tag, Context context, TimeDataCallback callback) {
      this.tag = tag;
      this.context = context;
      this.callback = callback;
   }

   @Override
   public void onResponse(String response) {
      try {
         new JSONObject(response);
      } catch (Exception notJson) {
         if (callback != null) {
            callback.onFallback();
         }
         return;
      }
      AppUtils.putPrefString(context, "data_waktu", response);
      if (callback != null) {
         callback.onResult(response);
      }
   }
}
