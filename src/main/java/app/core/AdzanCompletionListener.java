/*
 * Tears down the service's shared media player when playback finishes: it stops and releases the
 * player in Layanan.player, clears that field, writes false under the "adzan_dikumandangkan"
 * preference and refreshes the notification with no message.
 */
package app.core;

import android.media.MediaPlayer;

import asro.alquran.Layanan;

public final class AdzanCompletionListener implements MediaPlayer.OnCompletionListener {
   public final Layanan service;

   public AdzanCompletionListener(Layanan service) {
      this.service = service;
   }

   public final void onCompletion(MediaPlayer completed) {
      int flags = Layanan.NO_FLAGS;
      Layanan service = this.service;
      // getClass throws NullPointerException when service is null, so a missing service fails here
      // before any cleanup.
      service.getClass();

      try {
         MediaPlayer current = service.player;
         if (current != null) {
            current.stop();
            service.player.release();
            // Clearing the field after release keeps later code from reusing a released player,
            // and any exception from stop or release is swallowed so the preference reset below
            // still runs.
            service.player = null;
         }
      } catch (Exception e) {
      }

      service.prefs.edit().putBoolean("adzan_dikumandangkan", false).apply();
      service.showNotification((String)null);
   }
}
