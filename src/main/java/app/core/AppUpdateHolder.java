package app.core;

import app.update.AppUpdateController;

public final class AppUpdateHolder {
   public final AppUpdateController updater;

   public AppUpdateHolder(AppUpdateController updater) {
      this.updater = updater;
   }
}
