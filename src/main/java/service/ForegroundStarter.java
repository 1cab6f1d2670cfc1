package service;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * Foreground start for Android Q and newer, where the service type must be given.
 */
public abstract class ForegroundStarter {
   public static void startForeground(Service service, Notification notification) {
      service.startForeground(102, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
   }
}
