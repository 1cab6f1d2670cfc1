/*
 * Fills a prayer-time submenu through AppUtils.fillPrayerSchedule and serves both as a dialog
 * answer and as a time-data receiver. onResult passes the fetched string straight through.
 * onFallback uses the string saved under "data_waktu" instead. onConfirm asks for fine-location
 * permission and then refreshes the schedule, while onCancel does nothing.
 */
package app.core;

import android.view.SubMenu;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.app.ActivityCompat;

public final class PrayerMenuCallback implements DialogCallback, TimeDataCallback {
   public final int action;
   public final AppCompatActivity activity;
   public final SubMenu menu;

   public PrayerMenuCallback(AppCompatActivity activity, SubMenu menu, int action) {
      this.action = action;
      this.activity = activity;
      this.menu = menu;
   }

   @Override
   public void onResult(String data) {
      // All three branches make the same call with the same arguments.
      switch(this.action) {
      case 1:
         AppUtils.fillPrayerSchedule(this.activity, this.menu, data);
         break;
      case 2:
         AppUtils.fillPrayerSchedule(this.activity, this.menu, data);
         break;
      default:
         AppUtils.fillPrayerSchedule(this.activity, this.menu, data);
      }

   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onFallback() {
      switch(this.action) {
      case 1:
         AppUtils.fillPrayerSchedule(this.activity, this.menu, AppUtils.getPrefs(this.activity).getString("data_waktu", ""));
         break;
      case 2:
         AppUtils.fillPrayerSchedule(this.activity, this.menu, AppUtils.getPrefs(this.activity).getString("data_waktu", ""));
         break;
      default:
         AppUtils.fillPrayerSchedule(this.activity, this.menu, AppUtils.getPrefs(this.activity).getString("data_waktu", ""));
      }

   }

   @Override
   public void onConfirm() {
      // requestPermissions returns at once, so the refresh below runs before the user has answered
      // the permission prompt.
      ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 101);
      AppUtils.updatePrayerSchedule(this.activity, this.menu);
   }
}
