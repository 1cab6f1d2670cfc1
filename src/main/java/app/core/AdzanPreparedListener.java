/*
 * Starts the player once it reports being prepared, then posts a service notification whose text
 * includes the prayer name given at construction.
 */
package app.core;

import android.media.MediaPlayer;

import asro.alquran.Layanan;

public final class AdzanPreparedListener implements MediaPlayer.OnPreparedListener {
   public final Layanan service;
   public final String prayerName;

   public AdzanPreparedListener(Layanan service, String prayerName) {
      this.service = service;
      this.prayerName = prayerName;
   }

   public final void onPrepared(MediaPlayer player) {
      int flags = Layanan.NO_FLAGS;
      Layanan service = this.service;
      service.getClass();
      player.start();
      service.showNotification("Adzan " + this.prayerName + " sedang dikumandangkan");
   }
}
