package app.core;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import asro.alquran.ArahKiblat;

// Kelas implementasi dari NavigationCallback untuk rotasi jarum kompas kiblat
public final class QiblaCompass implements NavigationCallback {
   // Activity target (ArahKiblat)
   public final ArahKiblat activity;

   public QiblaCompass(ArahKiblat activity) {
      this.activity = activity;
   }

   // Menutup activity
   @Override
   public void onNavigate() {
      this.activity.finish();
   }

   // Menganimasikan rotasi jarum kompas berdasarkan derajat yang diberikan
   public void rotateNeedle(float degree) {
      ArahKiblat compassActivity = this.activity;
      float lastDegrees = compassActivity.currentDegrees;
      // Animasi perputaran panah kompas (ikon arrow)
      Animation arrowAnim = new RotateAnimation(
         -compassActivity.currentDegrees, 
         -degree, 
         1, 0.5F, 1, 0.5F
      );
      // The compass animation below starts from the reading before this update, kept in
      // lastDegrees. For example, with qiblahDeg 90, a last reading of 10 and degree 30 it turns
      // from 80 to 60.
      compassActivity.currentDegrees = degree;
      arrowAnim.setDuration(500L);
      arrowAnim.setRepeatCount(0);
      // Keeps the final rotation after the animation ends, instead of snapping back to zero.
      arrowAnim.setFillAfter(true);
      compassActivity.arrowImage.startAnimation(arrowAnim);

      // Pembacaan derajat kiblat dari preferensi untuk sinkronisasi rotasi icon kompas
      float qiblahDeg = AppUtils.getPrefs(compassActivity).getFloat("kiblat_derajat", 0.0F);
      // Type 1 with 0.5 pivots the image about its own centre.
      Animation compassAnim = new RotateAnimation(
         qiblahDeg - lastDegrees, 
         qiblahDeg - degree, 
         1, 0.5F, 1, 0.5F
      );
      compassActivity.currentDegrees = degree;
      compassAnim.setDuration(500L);
      compassAnim.setRepeatCount(0);
      compassAnim.setFillAfter(true);
      compassActivity.compassImage.startAnimation(compassAnim);

      // Menampilkan/sembunyikan ikon kompas kiblat berdasarkan derajatnya
      if (qiblahDeg > 0.0F) {
         compassActivity.compassImage.setVisibility(View.VISIBLE);
      } else {
         compassActivity.compassImage.setVisibility(View.INVISIBLE);
         compassActivity.compassImage.setVisibility(View.GONE);
      }
   }
}
