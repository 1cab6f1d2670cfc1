/*
 * Restarts the adzan service on broadcasts such as boot completion, screen on or off, or the app's
 * own action. It does so only when the service is not already running, stored prayer-time data
 * parses as JSON, and the adzan preference is on.
 */
package asro.alquran;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MulaiOtomatis extends BroadcastReceiver {

    // melakukan penjalanan Layanan bila belum berjalan dan fitur adzan aktif
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean running = false;
        boolean isWaktuData = false;
        SharedPreferences prefs = context.getSharedPreferences("asro.alquran", Context.MODE_PRIVATE);
        String dataWaktu = prefs.getString("data_waktu", "");

        try {
            if (Objects.equals(intent.getAction(), "android.intent.action.BOOT_COMPLETED") || Objects.equals(intent.getAction(), "android.intent.action.QUICKBOOT_POWERON")
                    || Objects.equals(intent.getAction(), "android.intent.action.SCREEN_ON") || Objects.equals(intent.getAction(), "android.intent.action.SCREEN_OFF")
                    || Objects.equals(intent.getAction(), "asro.alquran.Layanan")) {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Scans the running services by class name; a match sets running and ends the
                // scan.
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) { if ("asro.alquran.Layanan".equals(service.service.getClassName())) { running = true; break; }}

                if (!running) { if (!dataWaktu.isEmpty()) {
                    isWaktuData = true;
                    // Accepts text that parses as either a JSON object or a JSON array: "[]"
                    // passes, while "abc" fails both and leaves isWaktuData false. An empty value
                    // never reaches this check.
                    try { new JSONObject(dataWaktu); } catch (JSONException ex) { try { new JSONArray(dataWaktu); } catch (JSONException ex1)
                    { isWaktuData = false; }
                    }}}

                if (!running) { if (isWaktuData) { if (prefs.getBoolean("adzan", false)) { context.startService(new Intent(context, Layanan.class)); }}}}
        } catch (Exception ignored) {}
    }
}
