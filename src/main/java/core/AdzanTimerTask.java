package core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimerTask;

import asro.alquran.Layanan;

/**
 * Ticks every second in the adzan service: when the clock's "HH:mm" equals today's subuh, dzuhur,
 * ashar, maghrib or isya in "data_waktu", that adzan is played once for that day and time.
 */
public final class AdzanTimerTask extends TimerTask {
   public static final String[] PRAYERS = {"subuh", "dzuhur", "ashar", "maghrib", "isya"};
   public final Layanan service;
   public final int mode;
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   public String lastPlayed = "";

   public AdzanTimerTask(Layanan service, int mode) {
      this.service = service;
      this.mode = mode;
   }

   @Override
   public void run() {
      try {
         Calendar now = Calendar.getInstance();
         JSONObject today = new JSONObject(service.prefs.getString("data_waktu", ""))
               .getJSONObject(Integer.toString(now.get(Calendar.MONTH) + 1))
               .getJSONObject(Integer.toString(now.get(Calendar.DAY_OF_MONTH)));
         String time = new SimpleDateFormat("HH:mm", Locale.US).format(now.getTime());
         for (String prayer : PRAYERS) {
            String key = now.get(Calendar.DAY_OF_YEAR) + " " + time + " " + prayer;
            if (time.equals(today.optString(prayer)) && !key.equals(lastPlayed)) {
               lastPlayed = key;
               // MediaPlayer reports back on the thread that made it, so play on the main one.
               mainHandler.post(() -> service.playAdzan(prayer));
            }
         }
      } catch (Exception ignored) {
         // no stored schedule, or none for today
      }
   }
}
