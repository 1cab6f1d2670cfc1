package app.core;

import android.app.PendingIntent;

import androidx.activity.ComponentActivity;

import asro.alquran.HalamanUtama;

import app.update.AppUpdateController;

import com.google.android.gms.tasks.OnSuccessListener;

public final class AppUpdateSuccessListener implements OnSuccessListener {
   public final int mode;
   public final AppUpdateController updater;

   public AppUpdateSuccessListener(AppUpdateController updater, int mode) {
      super();
      this.mode = mode;
      this.updater = updater;
   }

   public final void onSuccess(Object result) {
      switch (this.mode) {
         case 0: {
            com.google.android.play.core.appupdate.a_2 info = (com.google.android.play.core.appupdate.a_2)result;
            AppUpdateController controller = this.updater;
            controller.getClass();
            if (info.a == 2) {
               // Update options: both required properties are always set here
               byte setFlags = (byte)((byte)(0 | 1) | 2);
               if (setFlags != 3) {
                  StringBuilder missing = new StringBuilder();
                  if ((setFlags & 1) == 0) {
                     missing.append(" appUpdateType");
                  }

                  if ((setFlags & 2) == 0) {
                     missing.append(" allowAssetPackDeletion");
                  }

                  throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
               }

               PendingIntent updateIntent = info.c;
               if (updateIntent != null) {
                  try {
                     com.google.android.play.core.appupdate.d_2 manager = (com.google.android.play.core.appupdate.d_2)controller.updateManager;
                     ComponentActivity activity = (HalamanUtama)controller.activity;
                     byte optionFlags = (byte)((byte)(0 | 1) | 2);
                     if (optionFlags != 3) {
                        StringBuilder missing = new StringBuilder();
                        if ((optionFlags & 1) == 0) {
                           missing.append(" appUpdateType");
                        }

                        if ((optionFlags & 2) == 0) {
                           missing.append(" allowAssetPackDeletion");
                        }

                        throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
                     }

                     manager.getClass();
                     if (updateIntent != null && !info.d) {
                        info.d = true;
                        activity.startIntentSenderForResult(updateIntent.getIntentSender(), 202, null, 0, 0, 0, null);
                     }
                  } catch (Exception e) {
                  }
               }
            }

            return;
         }
         default: {
            com.google.android.play.core.appupdate.a_2 info = (com.google.android.play.core.appupdate.a_2)result;
            AppUpdateController controller = this.updater;
            controller.getClass();
            if (info.b == 11) {
               controller.onUpdateDownloaded(null);
            }

            return;
         }
      }
   }
}
