/*
 * Handles a successful update-info lookup in one of two ways chosen by the mode given at
 * construction. Mode 0 starts a flexible update flow when an update is available. Any other mode
 * checks whether an update has already been downloaded and, if so, tells the controller. Both
 * paths cast the task result to AppUpdateInfo, so this listener fits only tasks that yield that
 * type.
 */
package app.core;

import androidx.activity.ComponentActivity;

import asro.alquran.HalamanUtama;

import app.update.AppUpdateController;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateSuccessListener implements OnSuccessListener {
   /**
    * Selects the branch in onSuccess: 0 starts a flow, and any other value runs the downloaded
    * check.
    */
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
            AppUpdateInfo info = (AppUpdateInfo)result;
            AppUpdateController controller = this.updater;
            controller.getClass();
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
               try {
                  AppUpdateManager manager = controller.appUpdateManager;
                  ComponentActivity activity = (HalamanUtama)controller.activity;
                  // Request code 202 identifies this flow's result when it comes back to the
                  // activity; if the flow fails to start, the exception is swallowed and the app
                  // carries on without updating.
                  manager.startUpdateFlowForResult(info, activity, AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build(), 202);
               } catch (Exception e) {
               }
            }

            return;
         }
         default: {
            AppUpdateInfo info = (AppUpdateInfo)result;
            AppUpdateController controller = this.updater;
            controller.getClass();
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
               // Passes null because a lookup has no InstallState, unlike the call from
               // AppUpdateHolder, which passes the live state.
               controller.onUpdateDownloaded(null);
            }

            return;
         }
      }
   }
}
