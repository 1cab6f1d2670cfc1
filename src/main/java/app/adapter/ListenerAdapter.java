package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import org.json.JSONObject;

import java.util.Iterator;

import app.core.AdManager;
import app.core.AdTaskRunnable;
import app.core.AppUtils;
import app.core.DialogCallback;
import app.core.LocationTracker;
import app.core.ResponseCallback;

/**
 * Tag 19 stores the ad settings of the status report's answer, tag 20 is the location-settings
 * dialog's callback, and tag 21 listens to the MAX interstitial of an AdManager.
 */
public final class ListenerAdapter implements ResponseCallback, DialogCallback, MaxAdListener {
   public final Object target;
   public final int tag;

   public ListenerAdapter(Object target, int tag) {
      this.target = target;
      this.tag = tag;
   }

   /**
    * Each key of a JSON object answer goes to the preference of the same name, by its type:
    * booleans as booleans, whole numbers as longs, everything else as text. Any other answer is
    * ignored.
    */
   @Override
   public void onResponse(String response) {
      try {
         Context context = (Context) target;
         JSONObject settings = new JSONObject(response);
         for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = settings.get(key);
            if (value instanceof Boolean) {
               AppUtils.putPrefBoolean(context, key, (Boolean) value);
            } else if (value instanceof Integer || value instanceof Long) {
               AppUtils.putPrefLong(context, key, ((Number) value).longValue());
            } else {
               AppUtils.putPrefString(context, key, String.valueOf(value));
            }
         }
      } catch (Exception ignored) {
      }
   }

   @Override
   public void onConfirm() {
      ((LocationTracker) target).activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onAdLoaded(MaxAd ad) {
      AdManager adManager = (AdManager) target;
      adManager.retryCount = 0;
      adManager.logEvent("memuat_interstisial_max", null);
   }

   /**
    * Retries with the banner's backoff, 2^n seconds capped at 2^7.
    */
   @Override
   public void onAdLoadFailed(String adUnitId, MaxError error) {
      AdManager adManager = (AdManager) target;
      adManager.retryCount++;
      adManager.handler.postDelayed(new AdTaskRunnable(adManager, 2), (long) (Math.pow(2.0d, Math.min(7, adManager.retryCount)) * 1000.0d));
   }

   @Override
   public void onAdDisplayed(MaxAd ad) {
      ((AdManager) target).logEvent("menampilkan_iklan", null);
   }

   @Override
   public void onAdHidden(MaxAd ad) {
      ((AdManager) target).eventListener.onNavigate();
   }

   @Override
   public void onAdDisplayFailed(MaxAd ad, MaxError error) {
      ((AdManager) target).eventListener.onNavigate();
   }

   @Override
   public void onAdClicked(MaxAd ad) {
   }
}
