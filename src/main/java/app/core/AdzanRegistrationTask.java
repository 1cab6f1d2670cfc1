/*
 * Builds a JSON registration body from a four-part address, a coordinate pair and device details,
 * then posts it on a new thread. run collects the advertising ID, the secure-settings device ID, a
 * brand, model and OS label and the version name of a fixed package. It then hands the serialised
 * body to TaskRunnable together with a ResultHandler that carries the given TimeDataCallback. If
 * any step throws before the thread starts, no request is made and the callback is never passed
 * on.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.json.JSONObject;

import handler.ResultHandler;

/**
 * Runs off the main thread, since getAdvertisingIdInfo blocks and must not be called on the main
 * thread.
 */
public final class AdzanRegistrationTask implements Runnable {
   public final AppCompatActivity context;
   public final String[] addressParts;
   public final double latitude;
   public final double longitude;
   public final TimeDataCallback callback;

   public AdzanRegistrationTask(AppCompatActivity context, String[] addressParts, double latitude, double longitude, TimeDataCallback callback) {
      this.context = context;
      this.addressParts = addressParts;
      this.latitude = latitude;
      this.longitude = longitude;
      this.callback = callback;
   }

   @Override
   public void run() {
      Context ctx = this.context;
      String[] parts = this.addressParts;
      double lat = this.latitude;
      double lon = this.longitude;
      TimeDataCallback resultCallback = this.callback;

      try {
         JSONObject payload = new JSONObject();
         String adId = "00000000-0000-0000-0000-000000000000";
         try {
            adId = AdvertisingIdClient.getAdvertisingIdInfo(ctx).getId();
         } catch (NoClassDefFoundError | Exception ignored) {
            // keep the zero ID when the advertising ID is unavailable
         }

         payload.put("id_iklan", adId);
         // parts needs at least four entries, or the index error lands in the outer catch and
         // nothing is sent; null entries are left out rather than written.
         if (parts[0] != null) {
            payload.put("alamat", parts[0]);
         }

         if (parts[1] != null) {
            payload.put("kecamatan", parts[1]);
         }

         if (parts[2] != null) {
            payload.put("kota", parts[2]);
         }

         if (parts[3] != null) {
            payload.put("provinsi", parts[3]);
         }

         payload.put("garis_lintang", lat);
         payload.put("garis_bujur", lon);
         payload.put("id_perangkat", Settings.Secure.getString(ctx.getContentResolver(), "android_id"));
         // Yields a label of the form "Brand Model (Android release - SDK level)".
         payload.put("nama_perangkat", Build.BRAND + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + " - SDK " + Build.VERSION.SDK_INT + ")");
         payload.put("nama_paket", "asro.alquran");
         // Throws NameNotFoundException if that package is not installed, which also stops the
         // request.
         payload.put("versi", ctx.getPackageManager().getPackageInfo("asro.alquran", 0).versionName);
         String body = payload.toString();
         ResultHandler handler = new ResultHandler(25, ctx, resultCallback);
         (new Thread(new TaskRunnable("https://api.example/adzan/", body, ctx, handler, 0))).start();
      } catch (Exception ignored) {
      }

   }
}
