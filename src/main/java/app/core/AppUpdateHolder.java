/*
 * Listens to in-app update install state changes and hands the state to the update controller only
 * once the download has finished, ignoring every other status.
 */
package app.core;

import app.update.AppUpdateController;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

public final class AppUpdateHolder implements InstallStateUpdatedListener {
   public final AppUpdateController updater;

   public AppUpdateHolder(AppUpdateController updater) {
      this.updater = updater;
   }

   @Override
   public void onStateUpdate(InstallState state) {
      if (state.installStatus() == InstallStatus.DOWNLOADED) {
         updater.onUpdateDownloaded(state);
      }
   }
}
