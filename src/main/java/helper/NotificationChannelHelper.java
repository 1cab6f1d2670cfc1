package helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

/**
 * The app's two notification channels (API 26 and newer): "asro.alquran.SALURAN_NOTIFIKASI" for
 * messages and "asro.alquran.ID_SALURAN" for the adzan service.
 */
public abstract class NotificationChannelHelper {
   public static final String MESSAGE_CHANNEL = "asro.alquran.SALURAN_NOTIFIKASI";
   public static final String SERVICE_CHANNEL = "asro.alquran.ID_SALURAN";

   /**
    * Nothing needs preparing before a channel is built; the callers keep this step first.
    */
   public static void prepareChannel() {
   }

   /**
    * The service channel if the manager already has it, else null; a null manager gives null.
    */
   public static NotificationChannel getServiceChannel(NotificationManager manager) {
      return manager == null ? null : manager.getNotificationChannel(SERVICE_CHANNEL);
   }

   public static NotificationChannel createServiceChannel() {
      return new NotificationChannel(SERVICE_CHANNEL, "Adzan", NotificationManager.IMPORTANCE_LOW);
   }

   public static NotificationChannel createMessageChannel() {
      return new NotificationChannel(MESSAGE_CHANNEL, "Pemberitahuan", NotificationManager.IMPORTANCE_HIGH);
   }

   /**
    * The adzan recording is the sound, so the channel itself stays silent.
    */
   public static void configureServiceChannel(NotificationChannel channel) {
      channel.setDescription("Pemberitahuan fitur adzan");
      channel.setSound(null, null);
      channel.setShowBadge(false);
   }

   public static void configureMessageChannel(NotificationChannel channel) {
      channel.setDescription("Pesan dari pengembang aplikasi");
      channel.enableVibration(true);
   }

   public static void configureChannel(NotificationChannel channel) {
      channel.enableLights(true);
      channel.setLightColor(Color.GREEN);
      channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
   }
}
